// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient (plain; see README).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import java.util.Arrays;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Matches a stack whose item is one of its stacks' items (empty: matches an empty stack). Item tags are not supported. */
public class Ingredient implements Predicate<ItemStack> {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) { this.items = items; }

    public boolean isEmpty() { return items.length == 0; }

    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (items.length == 0) return stack.m_41619_();
        return Arrays.stream(items).anyMatch(i -> stack.m_150930_(i.m_41720_()));
    }

    public void m_43923_(FriendlyByteBuf buf) {
        buf.writeVarInt(items.length);
        for (ItemStack i : items) buf.m_130055_(i);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        ItemStack[] a = new ItemStack[buf.readVarInt()];
        for (int i = 0; i < a.length; i++) a[i] = buf.m_130267_();
        return new Ingredient(a);
    }

    /** fromJson: {"item": id} or a non-empty array of them. */
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        if (!json.isJsonArray()) return new Ingredient(new ItemStack[]{item(json)});
        JsonArray arr = json.getAsJsonArray();
        if (arr.isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
        ItemStack[] a = new ItemStack[arr.size()];
        for (int i = 0; i < a.length; i++) a[i] = item(arr.get(i));
        return new Ingredient(a);
    }

    private static ItemStack item(JsonElement e) {
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected item to be an object, was " + e);
        ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(e.getAsJsonObject(), "item"));
        if (!ForgeRegistries.ITEMS.containsKey(id)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        // Unlike the game, which rejects an "item" of minecraft:air, this stub accepts it, and
        // that entry then matches every empty stack.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(id));
    }
}
