// Stand-in for Minecraft's net.minecraft.world.inventory.Slot (plain; see README).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    /** Index in the menu (set by addSlot). */
    public int index;
    public final int x, y;

    public Slot(Container container, int slot, int x, int y) { this.container = container; this.slot = slot; this.x = x; this.y = y; }

    public ItemStack getItem() { return container.m_8020_(slot); }
    public void set(ItemStack stack) { container.m_6836_(slot, stack); }
}
