// Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientItemExtensions (plain; see README).
package net.minecraftforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

/** Client-only item hooks an item hands over in initializeClient. */
public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};
    Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();

    /** The extensions of an item: initializeClient is asked once, then cached. */
    static IClientItemExtensions of(Item item) {
        return BY_ITEM.computeIfAbsent(item, i -> {
            IClientItemExtensions[] found = {DEFAULT};
            i.initializeClient(e -> found[0] = e);
            return found[0];
        });
    }

    /** The renderer of items whose model is builtin/entity; none by default here. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }
}
