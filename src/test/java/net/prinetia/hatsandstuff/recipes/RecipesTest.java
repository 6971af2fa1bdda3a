/*
 * Checks the mod's crafting and stonecutter recipes by matching them as the recipe manager does,
 * filtering the loaded RECIPES by type and by the recipe's own match test against a 3×3 grid.
 * craft takes the first matching crafting recipe or an empty-stack fallback, and cut and cutInto
 * do the same for stonecutting, keyed by each recipe's name. The tests cover removing HatDisplay
 * with named shears, decorating hats with a ribbon or mystery item, the stonecutter serializer's
 * network and JSON forms, and the variants each hat or crafting core cuts into. The mod is loaded
 * once before all tests, since the recipes and items come from it.
 */
package net.prinetia.hatsandstuff.recipes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import net.prinetia.hatsandstuff.Main;
import net.prinetia.hatsandstuff.example.Example;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.init.RecipeInit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's recipes, loaded from its data and found as the game's recipe manager finds them. */
class RecipesTest {

    @BeforeAll
    static void load() {
        Example.load();
    }

    /**
     * Takes alternating key and value strings and puts each pair into the stack's tag; an odd
     * count would read past the end.
     */
    private static ItemStack stack(Item item, String... keyValues) {
        ItemStack stack = new ItemStack(item);
        for (int k = 0; k < keyValues.length; k += 2) {
            stack.m_41784_().m_128359_(keyValues[k], keyValues[k + 1]);
        }
        return stack;
    }

    /**
     * A pirate hat with Decoration "100" whose HatDisplay is a boolean, so the tag recipe sees a
     * displayed hat.
     */
    private static ItemStack displayedHat() {
        ItemStack hat = stack(ItemInit.PIRATE_HAT.get(), "Decoration", "100");
        hat.m_41784_().m_128379_("HatDisplay", true);
        return hat;
    }

    /**
     * The name is lower case here, unlike the hat item's own shears check test, and the tag recipe
     * still accepts it.
     */
    private static ItemStack namedShears() {
        return new ItemStack(Items.f_42574_).m_41714_(Component.m_237113_("tag remover"));
    }

    /**
     * Fills slots from 0 in argument order, so the order of arguments decides where each item lies
     * in the grid.
     */
    private static Container grid(ItemStack... items) {
        Container grid = new TransientCraftingContainer(3, 3);
        for (int i = 0; i < items.length; i++) {
            grid.m_6836_(i, items[i]);
        }
        return grid;
    }

    /** The recipes of a type that match, as RecipeManager.getRecipesFor gives them. */
    @SuppressWarnings("unchecked")
    private static List<Recipe<Container>> matching(RecipeType<?> type, Container container) {
        // Order follows Example.RECIPES, so when several match, craft takes whichever comes first
        // there; matching uses the client player's level.
        return Example.RECIPES.values().stream().map(r -> (Recipe<Container>) r)
                .filter(r -> r.m_6671_() == type && r.m_5818_(container, Minecraft.m_91087_().f_91074_.m_9236_()))
                .collect(Collectors.toList());
    }

    private static ItemStack craft(Container grid) {
        List<Recipe<Container>> found = matching(RecipeType.f_44107_, grid);
        // Tests read a fallback result as "no recipe", never as a real craft.
        return found.isEmpty() ? ItemStack.f_41583_ : found.get(0).m_5874_(grid, RegistryAccess.EMPTY);
    }

    /**
     * Sorted recipe names, so lists compare independently of registry order; an empty list means
     * the item cuts into nothing.
     */
    private static List<String> cut(ItemStack input) {
        return matching(RecipeType.f_44112_, grid(input)).stream().map(r -> r.m_6423_().m_135815_()).sorted().collect(Collectors.toList());
    }

    /**
     * Throws if no stonecutter recipe of that name matches, so a missing variant fails the test.
     */
    private static ItemStack cutInto(ItemStack input, String variant) {
        Recipe<Container> recipe = matching(RecipeType.f_44112_, grid(input)).stream()
                .filter(r -> r.m_6423_().m_135815_().equals(variant)).findFirst().orElseThrow();
        return recipe.m_5874_(grid(input), RegistryAccess.EMPTY);
    }

    /**
     * The grid holds only shears and a displayed hat, and exactly one recipe, remove_tag, must
     * match.
     */
    @Test
    void tagRecipeClearsHatDisplayAndKeepsTheShears() {
        Container grid = grid(namedShears(), displayedHat());
        List<Recipe<Container>> found = matching(RecipeType.f_44107_, grid);
        assertEquals(List.of(Example.RECIPES.get(Main.res("remove_tag"))), found);

        ItemStack result = found.get(0).m_5874_(grid, RegistryAccess.EMPTY);
        assertSame(ItemInit.PIRATE_HAT.get(), result.m_41720_());
        assertFalse(result.m_41783_().m_128441_("HatDisplay"));
        assertEquals("100", result.m_41783_().m_128461_("Decoration"));
        // Remaining items are per slot: slot 0 gives the shears back, while slot 1, the hat,
        // leaves nothing.
        List<ItemStack> left = found.get(0).m_7457_(grid);
        assertSame(Items.f_42574_, left.get(0).m_41720_());
        assertTrue(left.get(1).m_41619_());
    }

    /**
     * Each failing grid breaks one rule: unnamed shears, damaged shears, two shears, an extra
     * non-hat, a hat without display, or two displayed hats.
     */
    @Test
    void tagRecipeNeedsTaggedUndamagedShearsAndOneDisplayedHat() {
        ItemStack damaged = namedShears();
        damaged.m_41784_().m_128405_("Damage", 5);
        ItemStack plainHat = new ItemStack(ItemInit.CAT_HAT.get());
        assertTrue(craft(grid(new ItemStack(Items.f_42574_), displayedHat())).m_41619_());
        assertTrue(craft(grid(damaged, displayedHat())).m_41619_());
        assertTrue(craft(grid(namedShears(), namedShears(), displayedHat())).m_41619_());
        assertTrue(craft(grid(namedShears(), displayedHat(), new ItemStack(Items.f_42656_))).m_41619_());
        assertTrue(craft(grid(namedShears(), plainHat)).m_41619_());
        assertTrue(craft(grid(namedShears(), displayedHat(), displayedHat())).m_41619_());
        // A hat without HatDisplay may lie beside the counted one, even before it; the counted one is the result.
        assertSame(ItemInit.PIRATE_HAT.get(), craft(grid(namedShears(), plainHat, displayedHat())).m_41720_());
        // Of a stack of shears one is kept back.
        ItemStack shears = namedShears();
        // With three shears in slot 1, the remainder keeps one back in that slot, so the shears
        // survive the craft.
        shears.setCount(3);
        Container grid = grid(displayedHat(), shears);
        assertEquals(1, matching(RecipeType.f_44107_, grid).get(0).m_7457_(grid).get(1).getCount());
    }

    /**
     * The input hat keeps a null tag, so crafting builds the result from a copy.
     */
    @Test
    void mysteryRecipeDecoratesTheHat() {
        ItemStack hat = new ItemStack(ItemInit.SANTA_HAT.get());
        Container grid = grid(hat, new ItemStack(ItemInit.BOW_RIBBON_ITEM.get()));
        List<Recipe<Container>> found = matching(RecipeType.f_44107_, grid);
        assertEquals(List.of(Example.RECIPES.get(Main.res("mystery_item_use"))), found);
        ItemStack result = found.get(0).m_5874_(grid, RegistryAccess.EMPTY);
        assertSame(ItemInit.SANTA_HAT.get(), result.m_41720_());
        assertEquals("100", result.m_41783_().m_128461_("Decoration"));
        assertEquals(null, hat.m_41783_());
        // The dwarven helmet's code has five digits, and it draws with it.
        for (Item modifier : List.of(ItemInit.BOW_RIBBON_ITEM.get(), ItemInit.MYSTERY_ITEM.get())) {
            ItemStack helmet = craft(grid(new ItemStack(ItemInit.DWARVEN_HELMET.get()), new ItemStack(modifier)));
            // The ribbon gives "10000" and the mystery item "20000"; rendering in both contexts
            // checks the five-digit code draws without error.
            assertEquals((modifier == ItemInit.BOW_RIBBON_ITEM.get() ? "1" : "2") + "0000", helmet.m_41783_().m_128461_("Decoration"));
            for (ItemDisplayContext context : List.of(ItemDisplayContext.HEAD, ItemDisplayContext.GUI)) {
                IClientItemExtensions.of(helmet.m_41720_()).getCustomRenderer().m_108829_(helmet, context, new PoseStack(), new MultiBufferSource.BufferSource(), 0xF000F0, 0);
            }
        }
    }

    @Test
    void mysteryRecipeRules() {
        Item ribbon = ItemInit.BOW_RIBBON_ITEM.get();
        Item mystery = ItemInit.MYSTERY_ITEM.get();
        Item hat = ItemInit.COWBOY_HAT.get();
        // Read the table by first digit: mystery turns 1 into 4, ribbon turns 2 into 4, later
        // digits are kept, ribbon on 1 and mystery on 4 give nothing, and a four-digit "1000"
        // stays unchanged.
        String[][] cases = {
                // Decoration, modifier, resulting Decoration (null: no result)
                {"100", "mystery", "400"}, {"200", "ribbon", "400"}, {"20010", "ribbon", "40010"},
                {"10021", "mystery", "40021"}, {"100", "ribbon", null}, {"400", "mystery", null}, {"1000", "mystery", "1000"}};
        for (String[] c : cases) {
            ItemStack result = craft(grid(stack(hat, "Decoration", c[0]), new ItemStack(c[1].equals("ribbon") ? ribbon : mystery)));
            // The case's inputs are the assertion message, so a failing row names itself.
            assertEquals(c[2], result.m_41619_() ? null : result.m_41783_().m_128461_("Decoration"), c[0] + c[1]);
        }
        // A hat beside a name tag sets HatDisplay true and keeps its Decoration.
        ItemStack shown = craft(grid(stack(hat, "Decoration", "100"), new ItemStack(Items.f_42656_)));
        assertTrue(shown.m_41783_().m_128471_("HatDisplay"));
        assertEquals("100", shown.m_41783_().m_128461_("Decoration"));

        ItemStack plain = new ItemStack(hat);
        // Two modifiers, two hats, a modifier with a crafting core, or a hat alone all give no
        // result.
        assertTrue(craft(grid(plain, new ItemStack(ribbon), new ItemStack(mystery))).m_41619_());
        assertTrue(craft(grid(plain, plain, new ItemStack(ribbon))).m_41619_());
        assertTrue(craft(grid(plain, new ItemStack(ribbon), new ItemStack(ItemInit.HAT_CRAFTING_CORE.get()))).m_41619_());
        assertTrue(craft(grid(plain)).m_41619_());
    }

    /**
     * Checks that a stonecutter recipe survives a write, read and write again byte for byte, then
     * cuts the cat hat into its variant.
     */
    @Test
    @SuppressWarnings("unchecked")
    void stonecutterRecipeTravelsAndCutsTheVariant() {
        CustomStoneCutterRecipe recipe = (CustomStoneCutterRecipe) Example.RECIPES.get(Main.res("cat_hat3"));
        RecipeSerializer<CustomStoneCutterRecipe> serializer =
                (RecipeSerializer<CustomStoneCutterRecipe>) ForgeRegistries.RECIPE_SERIALIZERS.getValue(Main.res("stonecutter"));
        assertSame(serializer, recipe.m_7707_());
        // getBytes copies the readable bytes without moving the reader index, so the same buffer
        // can then be read back.
        ByteBuf sent = Unpooled.buffer();
        serializer.m_6178_(new FriendlyByteBuf(sent), recipe);
        byte[] bytes = ByteBufUtil.getBytes(sent);
        CustomStoneCutterRecipe received = serializer.m_8005_(recipe.m_6423_(), new FriendlyByteBuf(sent));
        assertEquals("cat_hat3", received.coreType);
        ByteBuf again = Unpooled.buffer();
        serializer.m_6178_(new FriendlyByteBuf(again), received);
        // Equal bytes on the second write show every written field is read back.
        assertArrayEquals(bytes, ByteBufUtil.getBytes(again));

        ItemStack hat = new ItemStack(ItemInit.CAT_HAT.get());
        // The cat hat matches twelve stonecutter variants at once.
        assertEquals(12, cut(hat).size());
        ItemStack result = cutInto(hat, "cat_hat3");
        assertSame(ItemInit.CAT_HAT.get(), result.m_41720_());
        assertEquals("british_shorthair", result.m_41783_().m_128461_("catName"));
    }

    /**
     * Each shipped stonecutter recipe's name equals its core type and is reachable from the hat
     * item it produces.
     */
    @Test
    void stonecutterRules() {
        // Every shipped variant is named by its file and cut from the hat it names.
        List<CustomStoneCutterRecipe> shipped = Example.RECIPES.values().stream().filter(r -> r instanceof CustomStoneCutterRecipe)
                .map(r -> (CustomStoneCutterRecipe) r).collect(Collectors.toList());
        // The count covers every shipped variant, so adding or removing one changes it.
        assertEquals(38, shipped.size());
        for (CustomStoneCutterRecipe r : shipped) {
            assertEquals(r.m_6423_().m_135815_(), r.coreType);
            assertTrue(cut(new ItemStack(r.m_8043_(RegistryAccess.EMPTY).m_41720_())).contains(r.coreType), r.coreType);
        }
        assertEquals("001", cutInto(new ItemStack(ItemInit.HEADPHONES.get()), "headphones_hat2").m_41783_().m_128461_("Decoration"));
        ItemStack panda = new ItemStack(ItemInit.PANDA_HAT.get());
        // Cutting panda_hat1 twice gives two different UUIDs, so each cut makes a new one;
        // panda_hat2 gives none.
        assertNotEquals(cutInto(panda, "panda_hat1").m_41783_().m_128342_("UUID"), cutInto(panda, "panda_hat1").m_41783_().m_128342_("UUID"));
        assertFalse(cutInto(panda, "panda_hat2").m_41783_().m_128441_("UUID"));
        assertEquals(List.of(), cut(new ItemStack(ItemInit.PIRATE_HAT.get())));
        assertEquals(List.of(), cut(new ItemStack(Items.f_42656_)));

        // The serializer takes an ingredient array too, and needs "count".
        RecipeSerializer<?> serializer = RecipeInit.STONECUTTER_RECIPE_SERIALIZER.get();
        // The closing brace is left off so the same text can be completed once with count and once
        // with count renamed; Gson's lenient parser accepts the single quotes.
        String json = "{'ingredient': [{'item': 'hatsandstuff:wolf_hat'}], 'result': 'hatsandstuff:wolf_hat', 'core_type': 'wolf_hat3', 'count': 1";
        CustomStoneCutterRecipe fromArray = (CustomStoneCutterRecipe) serializer.m_6729_(Main.res("x"),
                JsonParser.parseString(json + "}").getAsJsonObject());
        assertTrue(fromArray.input.test(new ItemStack(ItemInit.WOLF_HAT.get())));
        assertEquals("wolf_hat3", fromArray.coreType);
        // Renaming "count" to "n" leaves no count, which the serializer rejects with a
        // JsonSyntaxException.
        assertThrows(JsonSyntaxException.class, () -> serializer.m_6729_(Main.res("x"), JsonParser.parseString(json.replace("'count'", "'n'") + "}").getAsJsonObject()));
    }

    /**
     * A crafting core cuts into exactly the variant named by its coreType entry and into nothing
     * else.
     */
    @Test
    void craftingCoreCutsIntoTheVariantOfItsCoreType() {
        Item core = ItemInit.HAT_CRAFTING_CORE.get();
        ItemStack wolfCore = stack(core, "coreType", "wolf_hat2");
        // Only one recipe matches, although the wolf hat has more variants.
        assertEquals(List.of("wolf_hat2"), cut(wolfCore));
        ItemStack result = cutInto(wolfCore, "wolf_hat2");
        assertSame(ItemInit.WOLF_HAT.get(), result.m_41720_());
        assertEquals("wolf_angry", result.m_41783_().m_128461_("wolfName"));

        // A core with no tag, a core type without a variant number, or the name stored under
        // another key all match no recipe.
        assertEquals(List.of(), cut(new ItemStack(core)));
        assertEquals(List.of(), cut(stack(core, "coreType", "wolf_hat")));
        assertEquals(List.of(), cut(stack(core, "Decoration", "wolf_hat2")));
    }
}
