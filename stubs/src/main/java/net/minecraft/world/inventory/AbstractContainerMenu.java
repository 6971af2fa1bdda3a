// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu (plain; see README).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.m_122779_();
    /** Data added with m_38884_, in order. */
    public final List<ContainerData> data = new ArrayList<>();
    @Nullable private final MenuType<?> menuType;
    public final int f_38840_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) { this.menuType = menuType; f_38840_ = containerId; }

    /**
     * Gives null for a menu built without a type, unlike Minecraft, which throws
     * UnsupportedOperationException.
     */
    public MenuType<?> m_6772_() { return menuType; }
    public Slot m_38853_(int index) { return slots.get(index); }
    protected Slot m_38897_(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    protected void m_38884_(ContainerData d) { data.add(d); }

    protected static void m_38869_(Container c, int min) {
        int n = c.m_6643_();
        if (n < min) throw new IllegalArgumentException("Container size " + n + " is smaller than expected " + min);
    }

    /** The block is still at the position and the player within 8 blocks of its centre. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block) && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);
}
