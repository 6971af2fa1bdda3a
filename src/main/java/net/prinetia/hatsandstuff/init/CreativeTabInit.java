/*
 * Declares the mod's creative-mode tab through a Forge DeferredRegister under the "hatsandstuff"
 * namespace. The tab is built only after register has attached the deferred register to an event
 * bus and that bus runs registration; until then HAT_TAB holds no value. The builder's lambdas
 * read entries from ItemInit and BlockInit, so those entries must be registered by the time the
 * tab's icon and contents are produced.
 */
package net.prinetia.hatsandstuff.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTabInit {
    /**
     * Registries.f_279569_ selects the target registry. Every entry made through this register
     * takes the "hatsandstuff" namespace, so the tab's id is hatsandstuff:hatmod_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB_DEFERRED_REGISTER =
            DeferredRegister.create(Registries.f_279569_, "hatsandstuff");

    /**
     * The builder runs inside this supplier at registration time, not when the class loads. The
     * icon stack is itself made lazily from PIRATE_HAT, so merely loading this class touches no
     * ItemInit or BlockInit entry.
     */
    public static final RegistryObject<CreativeModeTab> HAT_TAB = CREATIVE_MODE_TAB_DEFERRED_REGISTER.register("hatmod_tab", () ->
            CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemInit.PIRATE_HAT.get()))
                    .m_257941_(Component.m_237115_("creativetab.hatmod_tab"))
                    .m_257501_((itemDisplayParameters, output) -> {
                        // Hats
                        output.m_246326_(ItemInit.BAT_HAT.get());
                        // Entries appear in the tab in the order of these calls, hats first. Each
                        // get() needs its registry object to be registered already when the
                        // contents are produced.
                        output.m_246326_(ItemInit.BLUE_CAPS_HAT.get());
                        output.m_246326_(ItemInit.CHEF_HAT.get());
                        output.m_246326_(ItemInit.CONDUCTORS_HAT.get());
                        output.m_246326_(ItemInit.COWBOY_HAT.get());
                        output.m_246326_(ItemInit.CAT_HAT.get());
                        output.m_246326_(ItemInit.DRAGON.get());
                        output.m_246326_(ItemInit.DWARVEN_HELMET.get());
                        output.m_246326_(ItemInit.HARD_HAT.get());
                        output.m_246326_(ItemInit.KNIGHTS_HELMET.get());
                        output.m_246326_(ItemInit.SHADES_GLASSES.get());
                        output.m_246326_(ItemInit.MASK.get());
                        output.m_246326_(ItemInit.SOMBRERO_HAT.get());
                        output.m_246326_(ItemInit.PANDA_HAT.get());
                        output.m_246326_(ItemInit.PIRATE_HAT.get());
                        output.m_246326_(ItemInit.NEW_PIRATE_HAT.get());
                        output.m_246326_(ItemInit.TECHNOBLADE_CROWN.get());
                        output.m_246326_(ItemInit.WOLF_HAT.get());
                        output.m_246326_(ItemInit.HEADPHONES.get());
                        // Stuff
                        output.m_246326_(BlockInit.MIRROR.get());
                        output.m_246326_(ItemInit.INCOMPLETE_HAT_CORE.get());
                        output.m_246326_(ItemInit.HAT_CRAFTING_CORE.get());
                        output.m_246326_(ItemInit.M_CAPS.get());
                        output.m_246326_(ItemInit.L_CAPS.get());
                        output.m_246326_(ItemInit.SUN_GLASSES.get());
                        output.m_246326_(ItemInit.FREDDY.get());
                        output.m_246326_(ItemInit.PUMPKIN.get());
                        output.m_246326_(ItemInit.LOG.get());
                        output.m_246326_(ItemInit.STRAW_HAT.get());
                        output.m_246326_(ItemInit.FEDORA.get());
                        output.m_246326_(ItemInit.STAFF_CAPS.get());
                        output.m_246326_(ItemInit.WITCH_HAT.get());
                        output.m_246326_(ItemInit.SHERIFF_HAT.get());
                        output.m_246326_(ItemInit.SANTA_HAT.get());
                        output.m_246326_(ItemInit.MYSTERY_ITEM.get());
                        output.m_246326_(ItemInit.BOW_RIBBON_ITEM.get());
                        output.m_246326_(ItemInit.PAPER_HAT.get());
                        output.m_246326_(ItemInit.KNIGHTS_HELMET_BLUE.get());
                        output.m_246326_(ItemInit.KNIGHTS_HELMET_RED.get());
                        output.m_246326_(ItemInit.CAT_BEANIE.get());
                        output.m_246326_(ItemInit.NEW_HAT.get());
                        output.m_246326_(ItemInit.SAMURAI_HELMET.get());
                        output.m_246326_(ItemInit.LILITH_HORNS.get());
                        output.m_246326_(ItemInit.CHRISTMAS_TREE_HAT.get());
                        output.m_246326_(ItemInit.BEANIE.get());
                    })

                    .m_257652_()
    );

    /**
     * Must be called with the mod's event bus during setup. Without it the tab is never registered
     * and HAT_TAB.get() has nothing to return.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB_DEFERRED_REGISTER.register(eventBus);
    }

}
