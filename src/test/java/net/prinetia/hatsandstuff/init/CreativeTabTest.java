/*
 * Loads the mod, looks up its creative tab in the registry under Main.res("hatmod_tab"), and
 * checks that the icon is a pirate hat, what the title reads, and the exact order of the items
 * listed.
 */
package net.prinetia.hatsandstuff.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import net.prinetia.hatsandstuff.Main;
import net.prinetia.hatsandstuff.example.Example;

import org.junit.jupiter.api.Test;

/** The mod's creative tab. */
class CreativeTabTest {

    @Test
    void tabShowsPirateIconTitleAndEntriesInOrder() {
        Example.load();
        CreativeModeTab tab = RegistryManager.get(Registries.f_279569_).getValue(Main.res("hatmod_tab"));
        assertSame(ItemInit.PIRATE_HAT.get(), tab.m_40787_().m_41720_());
        assertEquals("creativetab.hatmod_tab", tab.m_40786_().getString());

        // The tab's items are read only after this call with ItemDisplayParameters(false).
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        // Registry names lose the "hatsandstuff:" prefix, so entries compare as bare paths, and
        // List.equals makes order and count matter, not just membership.
        List<String> entries = tab.m_261235_().stream()
                .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString().replace("hatsandstuff:", ""))
                .collect(Collectors.toList());
        assertEquals(List.of("bat_hat", "blue_caps_hat", "chef_hat", "conductors_hat", "cowboy_hat", "cat_hat",
                "dragon_hat", "dwarven_helmet", "hard_hat", "knights_helmet", "shades_glasses_hat", "mask_hat",
                "sombrero_hat", "panda_hat", "pirate_hat", "new_pirate_hat", "technoblade_crown", "wolf_hat",
                "headphones_hat", "mirror", "incomplete_hat_core", "hat_crafting_core", "m_caps_hat", "l_caps_hat",
                "sun_glasses_hat", "freddy_hat", "pumpkin_hat", "log_hat", "straw_hat", "fedora_hat", "staff_caps",
                "witch_hat", "sheriff_hat", "santa_hat", "mystery_item", "bow_ribbon", "paper_hat",
                "knights_helmet_blue", "knights_helmet_red", "cat_beanie", "new_hat", "samurai_helmet",
                "lilith_horns", "christmas_tree_hat", "beanie"), entries);
    }
}
