// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeType (plain; see README).
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Unlike the game's constants, these are not registered in any registry.
     */
    RecipeType<CraftingRecipe> f_44107_ = simple("crafting");
    RecipeType<StonecutterRecipe> f_44112_ = simple("stonecutting");

    static <T extends Recipe<?>> RecipeType<T> simple(String name) {
        return new RecipeType<>() {
            public String toString() { return name; }
        };
    }
}
