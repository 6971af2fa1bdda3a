// Stand-in for Minecraft's net.minecraft.world.item.crafting.SingleItemRecipe (plain; see README).
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** One ingredient in slot 0 to one result; the serializer is the subclass's. */
public abstract class SingleItemRecipe implements Recipe<Container> {
    protected final Ingredient f_44409_;
    protected final ItemStack f_44410_;
    protected final String f_44412_;
    private final RecipeType<?> type;
    private final ResourceLocation id;

    public SingleItemRecipe(RecipeType<?> type, ResourceLocation id, String group, Ingredient ingredient, ItemStack result) {
        this.type = type;
        this.id = id;
        this.f_44412_ = group;
        this.f_44409_ = ingredient;
        this.f_44410_ = result;
    }

    public boolean m_5818_(Container container, Level level) { return f_44409_.test(container.m_8020_(0)); }
    public ItemStack m_5874_(Container container, RegistryAccess access) { return f_44410_.m_41777_(); }
    public boolean m_8004_(int width, int height) { return true; }
    public ItemStack m_8043_(RegistryAccess access) { return f_44410_; }
    public ResourceLocation m_6423_() { return id; }
    public RecipeType<?> m_6671_() { return type; }
}
