// Stand-in for Minecraft's net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer (plain; see README).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.Arrays;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

/** Builds a recipe from its id and category only; an unknown "category" is MISC. */
public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) { this.factory = factory; }

    public T m_6729_(ResourceLocation id, JsonObject json) {
        String name = GsonHelper.m_13851_(json, "category", "misc");
        return factory.create(id, Arrays.stream(CraftingBookCategory.values()).filter(c -> c.m_7912_().equals(name)).findFirst().orElse(CraftingBookCategory.MISC));
    }

    public T m_8005_(ResourceLocation id, FriendlyByteBuf buf) { return factory.create(id, CraftingBookCategory.values()[buf.readVarInt()]); }
    public void m_6178_(FriendlyByteBuf buf, T recipe) { buf.writeVarInt(recipe.category().ordinal()); }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(ResourceLocation id, CraftingBookCategory category);
    }
}
