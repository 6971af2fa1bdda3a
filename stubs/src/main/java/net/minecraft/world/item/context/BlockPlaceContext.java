// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext (plain; see README).
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    /** The block goes into the hit cell if that can be replaced, else into the cell next to the hit face. */
    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        pos = level.m_8055_(hit.getBlockPos()).m_60629_(this) ? hit.getBlockPos() : hit.getBlockPos().relative(hit.m_82434_());
    }

    public BlockPlaceContext(UseOnContext c) { this(c.m_43725_(), c.getPlayer(), c.getHand(), c.getItemInHand(), c.getHitResult()); }

    @Override public BlockPos m_8083_() { return pos; }
    public boolean canPlace() { return m_43725_().m_8055_(pos).m_60629_(this); }
}
