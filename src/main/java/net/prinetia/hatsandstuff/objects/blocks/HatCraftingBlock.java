/*
 * Provides a one-cell block with a FACING property, a HatCraftingTableTE block entity and two
 * fixed shapes. The constructor sets NORTH as the default FACING, m_7926_ registers FACING, and
 * m_5940_ picks a shape from it. m_6227_ opens the entity's screen only when pLevel.m_5776_() is
 * false and the hit face equals FACING.m_122424_(). m_6810_ drops slot 0 and an EDITOR item when
 * the block at pPos becomes a different block. m_142354_ supplies a tick lambda only when
 * pLevel.m_5776_() is false.
 */
package net.prinetia.hatsandstuff.objects.blocks;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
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
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.prinetia.hatsandstuff.init.BlockInit;
import net.prinetia.hatsandstuff.objects.blockenties.HatCraftingTableTE;

import org.jetbrains.annotations.Nullable;

public class HatCraftingBlock extends BaseEntityBlock {
    public HatCraftingBlock(Properties pProperties) {
        super(pProperties);
		// FACING has to be among the properties m_7926_ adds, since this default state is built
		// from that definition.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

	/**
	 * This is the same HorizontalDirectionalBlock.f_54117_ object that MirrorBlock uses for its
	 * FACING.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	/**
	 * Shapes.m_83124_ joins these nine boxes into one shape, which is used for the EAST and WEST
	 * facings.
	 */
	public static final VoxelShape SHAPE_WEST_EAST_LOWER = Shapes.m_83124_(Block.m_49796_(7.5,2,2,8.5,16,14),
		Block.m_49796_(0,0,14,2,2,16),
		Block.m_49796_(14,0,14,16,2,16),
		Block.m_49796_(1,2,14,15,3,16),
		Block.m_49796_(0,0,0,2,2,2),
		Block.m_49796_(14,0,0,16,2,2),
		Block.m_49796_(1,2,0,15,3,2),
		Block.m_49796_(7,3,14,9,16,16),
		Block.m_49796_(7,3,0,9,16,2));
	/**
	 * These are the same nine boxes with x and z swapped, e.g. (7.5,2,2,8.5,16,14) becomes
	 * (2,2,7.5,14,16,8.5), so the outline lies along the other horizontal axis.
	 */
	public static final VoxelShape SHAPE_NORTH_SOUTH_LOWER = Shapes.m_83124_(Block.m_49796_(2,2,7.5,14,16,8.5),
		Block.m_49796_(14,0,14,16,2,16),
		Block.m_49796_(14,0,0,16,2,2),
		Block.m_49796_(14,2,1,16,3,15),
		Block.m_49796_(0,0,14,2,2,16),
		Block.m_49796_(0,0,0,2,2,2),
		Block.m_49796_(0,2,1,2,3,15),
		Block.m_49796_(14,3,7,16,16,9),
		Block.m_49796_(0,3,7,2,16,9));

	@Override
	public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {

			// NORTH and SOUTH share a shape, as do EAST and WEST, because each set is symmetric
			// about the centre, e.g. legs at 0–2 and 14–16 on both axes.
			switch (pState.m_61143_(FACING)) {
				case NORTH:
					return SHAPE_NORTH_SOUTH_LOWER;
				case SOUTH:
					return SHAPE_NORTH_SOUTH_LOWER;
				case EAST:
					return SHAPE_WEST_EAST_LOWER;
				case WEST:
					return SHAPE_WEST_EAST_LOWER;
			}

		// This line is reached only for a Direction the switch does not list; Java needs it
		// because a switch statement over an enum is not treated as exhaustive.
		return SHAPE_NORTH_SOUTH_LOWER;
	}

	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockState m_6843_(BlockState pState, Rotation pRotation) {
		// Only FACING changes, and m_5940_ reads FACING, so the chosen shape follows the rotated
		// value.
		return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState pState, Mirror pMirror) {
		return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
	}

	@Override
	public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
		return false;
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		// This returns null for every placement context; unlike MirrorBlock, it makes no position
		// or neighbour check.
		return null;
	}

	@Override
	public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
		// The m_60734_() values are compared by reference; if they are the same, nothing drops and
		// only super runs.
		if(pState.m_60734_() != pNewState.m_60734_()) {
			BlockEntity be = pLevel.m_7702_(pPos);
			if(be instanceof HatCraftingTableTE blockEntity) {
				ItemStackHandler inventory = blockEntity.getInventory();
				// Only slot 0 of the inventory is read.
				ItemStack stack = inventory.getStackInSlot(0);
				// Both ItemEntity objects are centred in the cell, e.g. pPos (3, 64, -2) gives
				// (3.5, 64.5, -1.5).
				ItemEntity entity = new ItemEntity(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, stack);
				pLevel.m_7967_(entity);
				// A fresh EDITOR stack is made here on top of the slot-0 stack, whatever the
				// inventory holds.
				ItemEntity blockItem = new ItemEntity(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, new ItemStack(BlockInit.EDITOR.get()));
				pLevel.m_7967_(blockItem);
			}
		}
		// super runs after the drops on every path, so the block entity at pPos is read before
		// super receives the removal.
		super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
	}

	@Override
	public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType) {
		return false;
	}

	@Override
	public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
		Direction dir = pHit.m_82434_();
		// Both tests must pass; a click on any other face, or with m_5776_() true, goes straight
		// to the return.
		if (!pLevel.m_5776_() && pState.m_61143_(FACING).m_122424_() == dir) {
			BlockEntity entity = pLevel.m_7702_(pPos);
			if (entity instanceof HatCraftingTableTE containerEntity) {
				// The ServerPlayer cast runs only inside this branch, where m_5776_() is false. If
				// the entity at pPos is not a HatCraftingTableTE, including when there is none,
				// the call throws instead of returning.
				NetworkHooks.openScreen((ServerPlayer) pPlayer, containerEntity, pPos);
			} else {
				throw new IllegalStateException("Countainer is missing!");
			}
		}
		// Every path that does not throw returns m_19078_ of the m_5776_() flag, whether or not a
		// screen opened.
		return InteractionResult.m_19078_(pLevel.m_5776_());
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		return new HatCraftingTableTE(pPos, pState);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
		// The lambda casts whatever entity it receives to HatCraftingTableTE without reading
		// pBlockEntityType, then forwards level, position and state to tick.
		return pLevel.m_5776_() ? null : (tickLevel, tickPos, tickState, blockEntity) -> ((HatCraftingTableTE) blockEntity).tick(tickLevel, tickPos, tickState);
	}

	@Override
	public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
		// Two translation keys are added in this order, coloured RED and then DARK_PURPLE.
		pTooltip.add(Component.m_237115_("item_tooltip.hatsandstuff.no_use_please_dont_place").m_130940_(ChatFormatting.RED));
		pTooltip.add(Component.m_237115_("item_tooltip.hatsandstuff.wip").m_130940_(ChatFormatting.DARK_PURPLE));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		pBuilder.m_61104_(FACING);
	}
}
