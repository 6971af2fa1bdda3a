// Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemProperties (plain; see README).
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Model properties registered per item. */
public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ItemPropertyFunction f) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, f);
    }

    /**
     * Finds only per-item registrations; the game first checks generic properties such as
     * custom_model_data.
     */
    @Nullable
    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        Map<ResourceLocation, ItemPropertyFunction> m = PROPERTIES.get(item);
        return m == null ? null : m.get(name);
    }
}
