package net.prinetia.hatsandstuff.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTabInit {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB_DEFERRED_REGISTER =
            DeferredRegister.create(Registries.f_279569_, "hatsandstuff");

    /**
     * The tab is registered under the id "hatmod_tab". The icon and the contents read registry
     * objects through suppliers, so those items must be registered by the time the tab is built or
     * shown.
     */
    public static final RegistryObject<CreativeModeTab> HAT_TAB = CREATIVE_MODE_TAB_DEFERRED_REGISTER.register("hatmod_tab", () ->
            CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack((ItemLike) ItemInit.PIRATE_HAT.get()))
                    .m_257941_(Component.m_237115_("creativetab.hatmod_tab"))
                    .m_257501_((itemDisplayParameters, output) -> {
                        // Hats
                        output.m_246326_((ItemLike) ItemInit.BAT_HAT.get());
                        // The order of these calls is the order the entries appear in the tab.
                        output.m_246326_((ItemLike) ItemInit.BLUE_CAPS_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.CHEF_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.CONDUCTORS_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.COWBOY_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.CAT_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.DRAGON.get());
                        output.m_246326_((ItemLike) ItemInit.DWARVEN_HELMET.get());
                        output.m_246326_((ItemLike) ItemInit.HARD_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.KNIGHTS_HELMET.get());
                        output.m_246326_((ItemLike) ItemInit.SHADES_GLASSES.get());
                        output.m_246326_((ItemLike) ItemInit.MASK.get());
                        output.m_246326_((ItemLike) ItemInit.SOMBRERO_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.PANDA_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.PIRATE_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.NEW_PIRATE_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.TECHNOBLADE_CROWN.get());
                        output.m_246326_((ItemLike) ItemInit.WOLF_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.HEADPHONES.get());
                        // Stuff
                        output.m_246326_((ItemLike) BlockInit.MIRROR.get());
                        output.m_246326_((ItemLike) ItemInit.INCOMPLETE_HAT_CORE.get());
                        output.m_246326_((ItemLike) ItemInit.HAT_CRAFTING_CORE.get());
                        output.m_246326_((ItemLike) ItemInit.M_CAPS.get());
                        output.m_246326_((ItemLike) ItemInit.L_CAPS.get());
                        output.m_246326_((ItemLike) ItemInit.SUN_GLASSES.get());
                        output.m_246326_((ItemLike) ItemInit.FREDDY.get());
                        output.m_246326_((ItemLike) ItemInit.PUMPKIN.get());
                        output.m_246326_((ItemLike) ItemInit.LOG.get());
                        output.m_246326_((ItemLike) ItemInit.STRAW_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.FEDORA.get());
                        output.m_246326_((ItemLike) ItemInit.STAFF_CAPS.get());
                        output.m_246326_((ItemLike) ItemInit.WITCH_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.SHERIFF_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.SANTA_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.MYSTERY_ITEM.get());
                        output.m_246326_((ItemLike) ItemInit.BOW_RIBBON_ITEM.get());
                        output.m_246326_((ItemLike) ItemInit.PAPER_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.KNIGHTS_HELMET_BLUE.get());
                        output.m_246326_((ItemLike) ItemInit.KNIGHTS_HELMET_RED.get());
                        output.m_246326_((ItemLike) ItemInit.CAT_BEANIE.get());
                        output.m_246326_((ItemLike) ItemInit.NEW_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.SAMURAI_HELMET.get());
                        output.m_246326_((ItemLike) ItemInit.LILITH_HORNS.get());
                        output.m_246326_((ItemLike) ItemInit.CHRISTMAS_TREE_HAT.get());
                        output.m_246326_((ItemLike) ItemInit.BEANIE.get());
                    })

                    .m_257652_()
    );

    /**
     * Must be called with the event bus during setup, or the tab is never registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB_DEFERRED_REGISTER.register(eventBus);
    }

}
