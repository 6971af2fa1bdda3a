// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingRecipe (plain; see README).
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

/** Over Container (the game's is over CraftingContainer): the mod's recipes override the Container forms. */
public interface CraftingRecipe extends Recipe<Container> {
    CraftingBookCategory category();

    default RecipeType<?> m_6671_() { return RecipeType.f_44107_; }
}
