/*
 * Checks the mod once Example.load has run Forge's loading for all tests: that the registries hold
 * the mod's items, blocks, block entity types, menus and recipe serializers, that the network
 * channel maps ids 0 to 2 to the three button messages, that the render_type item property sits on
 * 36 items and reads the stack's tag, and that each menu type has a screen constructor bound.
 */
package net.prinetia.hatsandstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.prinetia.hatsandstuff.example.Example;
import net.prinetia.hatsandstuff.init.GuiInit;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.network.ButtonPress;
import net.prinetia.hatsandstuff.network.ButtonPress1;
import net.prinetia.hatsandstuff.network.ButtonPress2;
import net.prinetia.hatsandstuff.network.NetworkHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod loads through its start as Forge loads it. */
class LoadingTest {

    @BeforeAll
    static void load() {
        Example.load();
    }

    /**
     * Lists the paths of a registry's keys whose namespace is the mod id, in the order getValues
     * returns them, so the list equality checks below depend on that order as well as on the
     * names.
     */
    private static <T> List<String> modKeys(IForgeRegistry<T> registry) {
        return registry.getValues().stream().map(registry::getKey)
                .filter(key -> key.m_135827_().equals(Main.MODID)).map(ResourceLocation::m_135815_).collect(Collectors.toList());
    }

    @Test
    void registriesHoldTheModsEntries() {
        List<String> items = modKeys(ForgeRegistries.ITEMS);
        // The 46 items of ItemInit and the two block items of BlockInit.
        assertEquals(48, items.size());
        assertTrue(items.containsAll(List.of("dragon_hat", "hat_crafting_core", "mystery_item", "mirror", "crafter")));
        assertEquals(List.of("mirror", "crafter"), modKeys(ForgeRegistries.BLOCKS));
        assertEquals(List.of("hat_crafting_te", "mirror_te"), modKeys(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(2, modKeys(ForgeRegistries.MENU_TYPES).size());
        assertEquals(List.of("remove_tag", "mystery_item_use", "stonecutter"), modKeys(ForgeRegistries.RECIPE_SERIALIZERS));
    }

    @Test
    void channelCarriesTheThreeMessages() {
        // Message ids must be exactly 0, 1 and 2 in this order; adding a message or reordering
        // them breaks the map equality.
        assertEquals(Main.res("main"), NetworkHandler.INSTANCE.getName());
        assertEquals(Map.of(0, ButtonPress.class, 1, ButtonPress1.class, 2, ButtonPress2.class), NetworkHandler.INSTANCE.messages());
    }

    @Test
    void renderTypePropertyIsOnTheListedHatsOnly() {
        ResourceLocation renderType = Main.res("render_type");
        List<Item> withProperty = ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> ItemProperties.m_117829_(item, renderType) != null).collect(Collectors.toList());
        assertEquals(36, withProperty.size());
        // The cat beanie is one of the hats left without the property, so looking it up yields
        // null.
        assertNull(ItemProperties.m_117829_(ItemInit.CAT_BEANIE.get(), renderType));

        ItemPropertyFunction property = ItemProperties.m_117829_(ItemInit.BAT_HAT.get(), renderType);
        ItemStack hat = new ItemStack(ItemInit.BAT_HAT.get());
        // A stack with no render_type tag reads as 0; once the tag holds a float, here 2, the
        // property returns that value unchanged.
        assertEquals(0f, property.m_141951_(hat, null, null, 0));
        hat.m_41784_().m_128350_("render_type", 2f);
        assertEquals(2f, property.m_141951_(hat, null, null, 0));
    }

    @Test
    void screenFactoryIsBoundForEachMenu() {
        // Null here would mean no screen factory was bound for that menu type during loading.
        assertNotNull(MenuScreens.getConstructor(GuiInit.HATMIRROR_GUI.get()));
        assertNotNull(MenuScreens.getConstructor(GuiInit.HATCRAFTING_GUI.get()));
    }
}
