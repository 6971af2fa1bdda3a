// Stand-in for Minecraft's net.minecraft.world.item.context.UseOnContext (plain; see README).
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Level level;
    @Nullable private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level; this.player = player; this.hand = hand; itemStack = stack; hitResult = hit;
    }

    public BlockPos m_8083_() { return hitResult.getBlockPos(); }
    protected BlockHitResult getHitResult() { return hitResult; }
    public Level m_43725_() { return level; }
    @Nullable public Player getPlayer() { return player; }
    public InteractionHand getHand() { return hand; }
    public ItemStack getItemInHand() { return itemStack; }
    /** The player's horizontal facing from its yaw (NORTH without a player). */
    public Direction m_8125_() { return player == null ? Direction.NORTH : player.getDirection(); }
}
