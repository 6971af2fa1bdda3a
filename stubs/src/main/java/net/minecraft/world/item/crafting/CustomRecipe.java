// Stand-in for Minecraft's net.minecraft.world.item.crafting.CustomRecipe (plain; see README).
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** A special crafting recipe: the subclass matches and assembles; no fixed result. */
public abstract class CustomRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    public ResourceLocation m_6423_() { return id; }
    public CraftingBookCategory category() { return category; }
    public ItemStack m_8043_(RegistryAccess access) { return ItemStack.f_41583_; }
}
