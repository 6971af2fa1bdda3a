/*
 * Declares the mod's two menu types in a deferred register under the "hatsandstuff" namespace; the
 * menu registry holds them only after register attaches MENUS to the mod event bus and the menu
 * type register event fires, so get() on either RegistryObject has no value before that.
 */
package net.prinetia.hatsandstuff.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.prinetia.hatsandstuff.client.renderer.menu.HatCraftingMenu;
import net.prinetia.hatsandstuff.client.renderer.menu.HatMirrorMenu;

/**
 * Menu types; the client builds each menu through its (int, Inventory, FriendlyByteBuf) constructor
 * from the position the server sends.
 */
public class GuiInit {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "hatsandstuff");

    public static final RegistryObject<MenuType<HatMirrorMenu>> HATMIRROR_GUI = MENUS.register("hatmirror_gui", () -> IForgeMenuType.create(HatMirrorMenu::new));
    /**
     * The ids hatmirror_gui and hatcrafting_gui become the registry keys, so renaming one changes
     * what saved or synced references point to.
     */
    public static final RegistryObject<MenuType<HatCraftingMenu>> HATCRAFTING_GUI = MENUS.register("hatcrafting_gui", () -> IForgeMenuType.create(HatCraftingMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
