// Stand-in for Minecraft's net.minecraft.core.dispenser.DispenseItemBehavior (plain; see README).
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The game hands a BlockSource; here the dispenser's level, position and facing. Returns what stays in the dispenser. */
public interface DispenseItemBehavior {
    ItemStack dispense(Level level, BlockPos pos, Direction facing, ItemStack stack);
}
