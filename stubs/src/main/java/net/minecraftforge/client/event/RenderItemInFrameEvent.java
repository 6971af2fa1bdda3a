// Stand-in for Forge's net.minecraftforge.client.event.RenderItemInFrameEvent (plain; see README).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Before the item in an item frame is drawn; canceling skips it. */
@Cancelable
public class RenderItemInFrameEvent extends Event {
    private final ItemFrame itemFrame;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;

    public RenderItemInFrameEvent(ItemFrame itemFrame, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight) {
        this.itemFrame = itemFrame;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
    }

    public ItemFrame getItemFrameEntity() {
        return itemFrame;
    }

    public ItemStack getItemStack() {
        return itemFrame.getItem();
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return packedLight;
    }
}
