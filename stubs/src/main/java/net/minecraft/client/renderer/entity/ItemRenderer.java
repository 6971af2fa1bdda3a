// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer (plain; see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    /** The type's buffer; with foil every vertex also goes to the glint buffer. */
    public static VertexConsumer m_115222_(MultiBufferSource buffers, RenderType type, boolean isItem, boolean foil) {
        VertexConsumer b = buffers.m_6299_(type);
        if (!foil) return b;
        VertexConsumer glint = buffers.m_6299_(RenderType.GLINT);
        return (x, y, z, r, g, bl, a, o, l) -> {
            glint.vertex(x, y, z, r, g, bl, a, o, l);
            b.vertex(x, y, z, r, g, bl, a, o, l);
        };
    }
}
