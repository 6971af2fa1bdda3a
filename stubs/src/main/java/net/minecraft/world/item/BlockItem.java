// Stand-in for Minecraft's net.minecraft.world.item.BlockItem (plain; see README).
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; BY_BLOCK.put(block, this); }

    @Override public String getDescriptionId() { return block.getDescriptionId(); }
    @Override public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { block.m_5871_(stack, level, tooltip, flag); }
    @Override public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

    /** Sets the block's placement state (flags 11), calls its m_6402_ and uses up one item. */
    public InteractionResult place(BlockPlaceContext c) {
        Level level = c.m_43725_();
        BlockPos pos = c.m_8083_();
        BlockState s = c.canPlace() ? block.m_5573_(c) : null;
        if (s == null || !s.m_60710_(level, pos) || !level.m_7731_(pos, s, 11)) return InteractionResult.FAIL;
        block.m_6402_(level, pos, s, c.getPlayer(), c.getItemInHand());
        // Always uses up one item, even for a creative player, and plays no sound and sends no
        // game event, unlike Minecraft, which keeps the stack when the player can instabuild.
        c.getItemInHand().shrink(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
