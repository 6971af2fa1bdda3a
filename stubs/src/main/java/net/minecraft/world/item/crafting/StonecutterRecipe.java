// Stand-in for Minecraft's net.minecraft.world.item.crafting.StonecutterRecipe (plain; see README).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Abstract here: the vanilla stonecutting serializer is not part of the stand-in, subclasses give theirs. */
public abstract class StonecutterRecipe extends SingleItemRecipe {
    public StonecutterRecipe(ResourceLocation id, String group, Ingredient ingredient, ItemStack result) {
        super(RecipeType.f_44112_, id, group, ingredient, result);
    }
}
