package net.prinetia.hatsandstuff.objects.items;

import net.minecraft.world.item.Item;

/**
 * The hat crafting core. The stonecutter recipe matches it by its "coreType" tag.
 */
public class HatCraftingCoreItem extends Item {

    public HatCraftingCoreItem(Item.Properties properties) {
        super(properties);
    }
}
