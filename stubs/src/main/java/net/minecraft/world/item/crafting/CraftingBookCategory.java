// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingBookCategory (plain; see README).
package net.minecraft.world.item.crafting;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum CraftingBookCategory implements StringRepresentable {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    public String m_7912_() { return name().toLowerCase(Locale.ROOT); }
}
