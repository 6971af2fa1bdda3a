/*
 * Builds a two-cell block from a LOWER state and an UPPER state stacked in one column, each
 * carrying FACING and TYPE. m_5573_ returns a LOWER state only when the cell above has room, and
 * m_6402_ then writes the UPPER state one block higher with flag 3. m_7417_ keeps the pair
 * matched, either copying the partner's FACING or returning the Blocks.f_50016_ default state.
 * Only LOWER states get a HatMirrorTableTE, so m_6227_ redirects clicks on the upper half one
 * block down. m_6810_ drops slot 0 plus a MIRROR item when that entity's block is replaced.
 */
package net.prinetia.hatsandstuff.objects.blocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.prinetia.hatsandstuff.init.BlockInit;
import net.prinetia.hatsandstuff.objects.blockenties.HatMirrorTableTE;

public class MirrorBlock extends BaseEntityBlock {
    public MirrorBlock(Properties pProperties) {
        super(pProperties);
		// The default state is NORTH and LOWER; both properties must be the ones added in m_7926_.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(TYPE, MirrorPart.LOWER));
    }

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * This property is named "type", and its values come from MirrorPart, whose constants carry
	 * the strings "upper" and "lower".
	 */
	public static final EnumProperty<MirrorBlock.MirrorPart> TYPE = EnumProperty.m_61587_("type", MirrorBlock.MirrorPart.class);

	/**
	 * The two LOWER sets repeat HatCraftingBlock's shapes box for box.
	 */
	public static final VoxelShape SHAPE_WEST_EAST_LOWER = Shapes.m_83124_(
		Block.m_49796_(7.5, 2, 2, 8.5, 16, 14),
		Block.m_49796_(0, 0, 14, 2, 2, 16),
		Block.m_49796_(14, 0, 14, 16, 2, 16),
		Block.m_49796_(1, 2, 14, 15, 3, 16),
		Block.m_49796_(0, 0, 0, 2, 2, 2),
		Block.m_49796_(14, 0, 0, 16, 2, 2),
		Block.m_49796_(1, 2, 0, 15, 3, 2),
		Block.m_49796_(7, 3, 14, 9, 16, 16),
		Block.m_49796_(7, 3, 0, 9, 16, 2));
	public static final VoxelShape SHAPE_NORTH_SOUTH_LOWER = Shapes.m_83124_(
		Block.m_49796_(2, 2, 7.5, 14, 16, 8.5),
		Block.m_49796_(14, 0, 14, 16, 2, 16),
		Block.m_49796_(14, 0, 0, 16, 2, 2),
		Block.m_49796_(14, 2, 1, 16, 3, 15),
		Block.m_49796_(0, 0, 14, 2, 2, 16),
		Block.m_49796_(0, 0, 0, 2, 2, 2),
		Block.m_49796_(0, 2, 1, 2, 3, 15),
		Block.m_49796_(14, 3, 7, 16, 16, 9),
		Block.m_49796_(0, 3, 7, 2, 16, 9));
	/**
	 * The upper half is a thin 16-high panel with a 2-high cap at each end. NORTH_SOUTH_UPPER is
	 * this set with x and z swapped, e.g. (7,0,14,9,2,16) becomes (14,0,7,16,2,9).
	 */
	public static final VoxelShape SHAPE_WEST_EAST_UPPER = Shapes.m_83124_(
		Block.m_49796_(7, 0, 14, 9, 2, 16),
		Block.m_49796_(7.5, 0, 2, 8.5, 16, 14),
		Block.m_49796_(7, 0, 0, 9, 2, 2));
	public static final VoxelShape SHAPE_NORTH_SOUTH_UPPER = Shapes.m_83124_(
		Block.m_49796_(14, 0, 7, 16, 2, 9),
		Block.m_49796_(2, 0, 7.5, 14, 16, 8.5),
		Block.m_49796_(0, 0, 7, 2, 2, 9));

	@Override
	public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
		// TYPE chooses between the lower and upper sets and FACING chooses the axis, e.g. an UPPER
		// state facing EAST gets SHAPE_WEST_EAST_UPPER.
		boolean lower = pState.m_61143_(TYPE) == MirrorPart.LOWER;

		switch (pState.m_61143_(FACING)) {
			case NORTH:
				return lower ? SHAPE_NORTH_SOUTH_LOWER : SHAPE_NORTH_SOUTH_UPPER;
			case SOUTH:
				return lower ? SHAPE_NORTH_SOUTH_LOWER : SHAPE_NORTH_SOUTH_UPPER;
			case EAST:
				return lower ? SHAPE_WEST_EAST_LOWER : SHAPE_WEST_EAST_UPPER;
			case WEST:
				return lower ? SHAPE_WEST_EAST_LOWER : SHAPE_WEST_EAST_UPPER;
		}

		// This line is reached only for a Direction the switch does not list, and it still
		// respects TYPE.
		return lower ? SHAPE_NORTH_SOUTH_LOWER : SHAPE_NORTH_SOUTH_UPPER;
	}

	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
		MirrorPart type = pState.m_61143_(TYPE);
		// The two halves must stay paired; a missing partner turns this half into air
		if (pFacing.m_122434_() == Direction.Axis.Y && type == MirrorPart.LOWER == (pFacing == Direction.UP)) {
			// The neighbour counts as the partner only if it is this block with the other TYPE; in
			// that case this half takes the partner's FACING so both halves agree.
			return pFacingState.m_60713_(this) && pFacingState.m_61143_(TYPE) != type ? pState.m_61124_(FACING, pFacingState.m_61143_(FACING)) : Blocks.f_50016_.m_49966_();
		} else {
			// A LOWER half changed from below leaves the pair only when m_60710_ fails at
			// pCurrentPos. Every other case goes to super, including horizontal neighbours and an
			// UPPER half's UP side.
			return type == MirrorPart.LOWER && pFacing == Direction.DOWN && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
		}
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		BlockPos pos = pContext.m_8083_();
		Level level = pContext.m_43725_();
		// Both tests must hold. With m_151558_() at N, y must be at most N-2, which leaves N-1 for
		// the upper half; the state above must also return true from m_60629_ for this context.
		if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(pContext)) {
			// FACING comes from pContext.m_8125_(), and TYPE is set to LOWER explicitly even
			// though that is already the default.
			return this.m_49966_().m_61124_(FACING, pContext.m_8125_()).m_61124_(TYPE, MirrorPart.LOWER);
		}
		return null;
	}

	@Override
	public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
		// Deriving from pState keeps the lower half's FACING, so only TYPE differs in the upper
		// copy written one block up.
		pLevel.m_7731_(pPos.m_7494_(), pState.m_61124_(TYPE, MirrorPart.UPPER), 3);
	}

	@Override
	public BlockState m_6843_(BlockState pState, Rotation pRotation) {
		return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState pState, Mirror pMirror) {
		return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
	}

	@Override
	public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
		// Only a position holding a HatMirrorTableTE drops anything, and m_142194_ creates that
		// entity only for LOWER states.
		if(pState.m_60734_() != pNewState.m_60734_()) {
			BlockEntity be = pLevel.m_7702_(pPos);
			if(be instanceof HatMirrorTableTE blockEntity) {
				ItemStackHandler inventory = blockEntity.getInventory();
				ItemStack stack = inventory.getStackInSlot(0);
				ItemEntity entity = new ItemEntity(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, stack);
				pLevel.m_7967_(entity);
				// The dropped block item is MIRROR, centred like the slot-0 stack at pPos plus 0.5
				// on each axis.
				ItemEntity blockItem = new ItemEntity(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, new ItemStack(BlockInit.MIRROR.get()));
				pLevel.m_7967_(blockItem);
			}
		}
		super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
	}

	@Override
	public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
		return false;
	}

	@Override
	public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
		Direction dir = pHit.m_82434_();
		// The block entity lives in the lower half
		BlockPos pos = pState.m_61143_(TYPE) == MirrorPart.LOWER ? pPos : pPos.m_7495_();
		// FACING is read from the clicked half's own state, which m_7417_ keeps equal to its
		// partner's.
		if (!pLevel.m_5776_() && pState.m_61143_(FACING).m_122424_() == dir) {
			BlockEntity entity = pLevel.m_7702_(pos);
			if (entity instanceof HatMirrorTableTE containerEntity) {
				// The lower position pos, not pPos, is passed with the entity; if no
				// HatMirrorTableTE sits at pos, the throw below ends the call.
				NetworkHooks.openScreen((ServerPlayer) pPlayer, containerEntity, pos);
			} else {
				throw new IllegalStateException("Countainer is missing!");
			}
		}
		return InteractionResult.m_19078_(pLevel.m_5776_());
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		// UPPER states get no entity, which is why m_6227_ and m_6810_ look only at the lower
		// position.
		if(pState.m_61143_(TYPE) == MirrorPart.LOWER) {
			return new HatMirrorTableTE(pPos, pState);
		}else{
			return null;
		}
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
		// The same lambda is returned for both TYPE values, and it casts the entity it receives to
		// HatMirrorTableTE.
		return pLevel.m_5776_() ? null : (tickLevel, tickPos, tickState, blockEntity) -> ((HatMirrorTableTE) blockEntity).tick(tickLevel, tickPos, tickState);
	}

	@Override
	public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
		pTooltip.add(Component.m_237115_("item_tooltip.hatsandstuff.wip").m_130940_(ChatFormatting.DARK_PURPLE));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		// TYPE must stay listed here, because m_5940_, m_7417_, m_6227_ and m_142194_ all read it
		// from the state.
		pBuilder.m_61104_(FACING, TYPE);
	}

	/**
	 * The two halves of the pair; LOWER is the state m_5573_ returns and the only one that gets a
	 * block entity.
	 */
	public enum MirrorPart implements StringRepresentable {
		UPPER("upper"),
		LOWER("lower");

		private final String name;

		private MirrorPart(String pName) {
			this.name = pName;
		}

		/**
		 * Both this method and m_7912_ return the lowercase name given to the constructor, e.g.
		 * "lower" for LOWER.
		 */
		public String toString() {
			return this.name;
		}

		public String m_7912_() {
			return this.name;
		}
	}
}
