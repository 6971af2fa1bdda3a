// Stand-in for Forge's net.minecraftforge.client.event.RenderItemInFrameEvent (plain; see README).
package net.minecraftforge.client.event;

import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Before the item in an item frame is drawn; canceling skips it. */
@Cancelable
public class RenderItemInFrameEvent extends Event {
    private final ItemFrame itemFrame;

    public RenderItemInFrameEvent(ItemFrame itemFrame) {
        this.itemFrame = itemFrame;
    }

    public ItemFrame getItemFrameEntity() {
        return itemFrame;
    }

    public ItemStack getItemStack() {
        return itemFrame.getItem();
    }
}
