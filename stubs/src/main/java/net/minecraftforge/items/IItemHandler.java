// Stand-in for Forge's net.minecraftforge.items.IItemHandler (plain; see README).
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);
}
