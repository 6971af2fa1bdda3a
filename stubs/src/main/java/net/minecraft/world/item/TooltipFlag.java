// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag (plain; see README).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false, ADVANCED = () -> true;

    boolean isAdvanced();
}
