/*
 * Registers the mod's recipe serializers under the hatsandstuff namespace. Two are
 * SimpleCraftingRecipeSerializer instances wrapped around recipe constructors, and one is the
 * shared singleton of the custom stonecutter recipe. A second deferred register for recipe types
 * is attached alongside them by register, which must be given the mod event bus.
 */
package net.prinetia.hatsandstuff.init;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.prinetia.hatsandstuff.recipes.CustomStoneCutterRecipe;
import net.prinetia.hatsandstuff.recipes.MysteryRecipe;
import net.prinetia.hatsandstuff.recipes.TagRecipe;

public class RecipeInit {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_REG = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "hatsandstuff");
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "hatsandstuff");

    /**
     * SimpleCraftingRecipeSerializer builds each recipe by calling the given constructor
     * reference. A recipe file of type hatsandstuff:remove_tag therefore yields a TagRecipe, whose
     * matching logic lives in that class.
     */
    public static final RegistryObject<RecipeSerializer<?>> TAG_REMOVING_RECIPE = RECIPE_REG.register("remove_tag", () -> new SimpleCraftingRecipeSerializer<>(TagRecipe::new));
    public static final RegistryObject<RecipeSerializer<?>> MYSTERY_ITEM_RECIPE = RECIPE_REG.register("mystery_item_use", () -> new SimpleCraftingRecipeSerializer<>(MysteryRecipe::new));
    /**
     * Typed to CustomStoneCutterRecipe rather than a wildcard. The supplier returns the shared
     * Serializer.INSTANCE instead of a new object, so this handle and that static field hold the
     * same serializer.
     */
    public static final RegistryObject<RecipeSerializer<CustomStoneCutterRecipe>> STONECUTTER_RECIPE_SERIALIZER =
            RECIPE_REG.register("stonecutter", () -> CustomStoneCutterRecipe.Serializer.INSTANCE);

    /**
     * Both registers must be attached to the mod bus. Leaving one out would mean its entries are
     * never registered.
     */
    public static void register(IEventBus eventBus) {
    RECIPE_REG.register(eventBus);
    RECIPE_TYPES.register(eventBus);
    }
}
