/*
 * Sets up the mod at load time. The constructor passes the mod event bus to each init class's
 * register method, registers network messages and adds the client-only hooks. Two listeners handle
 * client setup: doClientStuff queues a render_type item property for a fixed list of hats, and the
 * nested ClientModEvents subscriber binds the hat mirror and hat crafting menu types to their
 * screens. On the physical client, three CustomEventHandler display handlers are attached to the
 * Forge game bus at lowest priority.
 */
package net.prinetia.hatsandstuff;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;
import net.prinetia.hatsandstuff.client.renderer.menu.screen.HatCraftingScreen;
import net.prinetia.hatsandstuff.client.renderer.menu.screen.HatMirrorScreen;
import net.prinetia.hatsandstuff.init.BlockInit;
import net.prinetia.hatsandstuff.init.CreativeTabInit;
import net.prinetia.hatsandstuff.init.GuiInit;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.init.RecipeInit;
import net.prinetia.hatsandstuff.init.TileEntitiesInit;
import net.prinetia.hatsandstuff.loot.LootModifiersInit;
import net.prinetia.hatsandstuff.network.NetworkHandler;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;
import net.prinetia.hatsandstuff.util.CustomEventHandler;

@Mod(Main.MODID)
public class Main {
    public static final String MODID = "hatsandstuff";

    /**  * Made so we don't have to repeat the MODID in our code.  Everywhere */
    public static ResourceLocation res(String name) {
        // For example, res("chef") yields hatsandstuff:chef; a name with characters that
        // ResourceLocation rejects makes the constructor throw.
        return new ResourceLocation(Main.MODID, name);
    }

    public Main() {
        // Every register call below and the client-setup listener share this one mod bus.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        CreativeTabInit.register(modEventBus);
        ItemInit.register(modEventBus);
        BlockInit.register(modEventBus);

        LootModifiersInit.register(modEventBus);

        // This is a direct call rather than a bus registration, so messages are registered as soon
        // as the mod is constructed.
        NetworkHandler.registerMessages();

        TileEntitiesInit.register(modEventBus);
        GuiInit.register(modEventBus);

        RecipeInit.register(modEventBus);

        // Listens for FMLClientSetupEvent on the mod bus; the same event also reaches
        // ClientModEvents.onClientSetup.
        modEventBus.addListener(this::doClientStuff);

        // The nested lambda runs only on the physical client, so a dedicated server never loads
        // the CustomEventHandler references; LOWEST priority makes these handlers run after
        // listeners registered at higher priorities.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, CustomEventHandler::isItemOnDisplay);
            MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, CustomEventHandler::isItemOnDisplayPost);
            MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, CustomEventHandler::isItemFrameOnDisplay);
        });
    }

    private void doClientStuff(final FMLClientSetupEvent event) {
        // enqueueWork defers the property registration to the main thread after the parallel setup
        // phase.
        event.enqueueWork(Main::registerHatItemProperties);
    }

    private static void registerHatItemProperties() {
        // Only the items in this list get the property, so a new hat that should switch models
        // must be added here.
        List<RegistryObject<RenderHatItemBER>> hats = Arrays.asList(
                ItemInit.BAT_HAT, ItemInit.BLUE_CAPS_HAT, ItemInit.CHEF_HAT, ItemInit.CONDUCTORS_HAT,
                ItemInit.COWBOY_HAT, ItemInit.CAT_HAT, ItemInit.DRAGON, ItemInit.DWARVEN_HELMET,
                ItemInit.HARD_HAT, ItemInit.KNIGHTS_HELMET, ItemInit.SHADES_GLASSES, ItemInit.SMORES_HAT,
                ItemInit.MASK, ItemInit.SOMBRERO_HAT, ItemInit.PANDA_HAT, ItemInit.PIRATE_HAT,
                ItemInit.NEW_PIRATE_HAT, ItemInit.TECHNOBLADE_CROWN, ItemInit.WOLF_HAT,
                ItemInit.HEADPHONES, ItemInit.M_CAPS, ItemInit.L_CAPS, ItemInit.SUN_GLASSES,
                ItemInit.FREDDY, ItemInit.PUMPKIN, ItemInit.LOG, ItemInit.STRAW_HAT, ItemInit.FEDORA,
                ItemInit.STAFF_CAPS, ItemInit.WITCH_HAT, ItemInit.SHERIFF_HAT, ItemInit.SANTA_HAT,
                ItemInit.PAPER_HAT, ItemInit.KRAKEN_HAT,
                ItemInit.KNIGHTS_HELMET_RED, ItemInit.KNIGHTS_HELMET_BLUE
        );

        for (RegistryObject<RenderHatItemBER> hat : hats) {
            // Each hat gets the property hatsandstuff:render_type, evaluated separately for each
            // stack being rendered.
            ItemProperties.register(hat.get(), new ResourceLocation(MODID, "render_type"), (stack, level, living, id) -> {
                CompoundTag tag = stack.m_41783_();
                // Returns the float stored under render_type when the stack has a CompoundTag and
                // the tag's render_type check passes; otherwise it returns 0, so an untagged stack
                // renders with value 0.
                return tag != null && tag.m_128441_("render_type") ? tag.m_128457_("render_type") : 0f;
            });
        }
    }

    private static boolean isMovingForward(Entity entity) {
        Vec3 movement = entity.m_20184_();
        // True only when the f_82479_ component of the entity's Vec3 is strictly positive; zero or
        // a negative value gives false.
        return movement.f_82479_ > 0;
    }

    /**
     * Its annotation registers it automatically, only on the client and only on the mod bus, so
     * the constructor needs no addListener call for it.
     */
    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD) // To make a client event in the mod side bus
    public static class ClientModEvents {


        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {

            // Pairs each menu type with a factory that builds its screen from the menu, inventory
            // and title; GuiInit must already have registered the menu type, or get() fails.
            MenuScreens.m_96206_(GuiInit.HATMIRROR_GUI.get(),
                    (menu, inventory, title) -> new HatMirrorScreen(menu, inventory, title));
            MenuScreens.m_96206_(GuiInit.HATCRAFTING_GUI.get(),
                    (menu, inventory, title) -> new HatCraftingScreen(menu, inventory, title));
        }

        @SubscribeEvent
        public static void initClient(final EntityRenderersEvent.RegisterRenderers event) {

        }

    }
}
