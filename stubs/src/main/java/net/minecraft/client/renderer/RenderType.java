// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType (plain; see README).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A render type is its name and texture; equal ones share a buffer. */
public record RenderType(String name, ResourceLocation texture) {
    public static final RenderType GLINT = new RenderType("glint", new ResourceLocation("textures/misc/enchanted_glint_item.png"));

    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }
}
