// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (plain; see README).
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Equipment lives in the inventory: main hand = selected slot, offhand = 40, armor = 36 + index (head 39). */
public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    @Nullable public AbstractContainerMenu containerMenu;

    public Player(Level level, String name) { super(level); this.name = name; }

    public Inventory m_150109_() { return inventory; }
    @Override public Component m_7755_() { return Component.m_237113_(name); }
    /**
     * Gives only the standing value, unlike Minecraft, which lowers eye height when the player
     * crouches or swims.
     */
    @Override public float getEyeHeight() { return 1.62F; }

    private int slotIndex(EquipmentSlot s) { return s == EquipmentSlot.MAINHAND ? inventory.selected : s == EquipmentSlot.OFFHAND ? 40 : 36 + s.getIndex(); }
    @Override public ItemStack m_6844_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.m_8020_(slotIndex(slot)); }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.m_6836_(slotIndex(slot), stack); }

    /** Throws the stack from just below the eyes into the level. */
    @Nullable public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // Ignores dropAround and includeThrowerName and gives no throw motion or pickup delay,
        // unlike Minecraft's drop.
        ItemEntity e = new ItemEntity(m_9236_(), getX(), getY() + getEyeHeight() - 0.3, getZ(), stack);
        m_9236_().m_7967_(e);
        return e;
    }
}
