// Stand-in for Minecraft's net.minecraft.world.entity.decoration.ItemFrame (plain; see README).
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemFrame(Level level) { super(level); }

    public ItemStack getItem() { return item; }
    /** Holds a copy of one of the stack. */
    public void setItem(ItemStack stack) { item = stack.m_255036_(1); }
}
