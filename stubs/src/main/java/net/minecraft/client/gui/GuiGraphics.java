// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (plain; see README).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Keeps its pose stack and records what it blits and writes, each with a copy of the pose then.
 * Blits also reach its buffer source, so ones drawn by a GuiGraphics made elsewhere can be found.
 */
public class GuiGraphics {
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> strings = new ArrayList<>();
    /** The components written with m_280430_, in order (their arguments stay readable). */
    public final List<Component> components = new ArrayList<>();
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();
    private float[] color = {1, 1, 1, 1};

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public PoseStack m_280168_() { return pose; }

    public MultiBufferSource.BufferSource m_280091_() { return bufferSource; }

    /** The recording buffers are kept for inspection. */
    public void m_280262_() {}

    public int m_280182_() { return minecraft.m_91268_().getGuiScaledWidth(); }

    public int m_280206_() { return minecraft.m_91268_().getGuiScaledHeight(); }

    public void m_280246_(float r, float g, float b, float a) { color = new float[]{r, g, b, a}; }

    public void m_280218_(ResourceLocation tex, int x, int y, int u, int v, int w, int h) {
        m_280398_(tex, x, y, 0, u, v, w, h, 256, 256);
    }

    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        m_280398_(tex, x, y, 0, u, v, w, h, texW, texH);
    }

    /** Records the blit and puts its 4 corners, through the pose, with the colour into the buffer of RenderType("gui", tex). */
    public void m_280398_(ResourceLocation tex, int x, int y, int z, float u, float v, int w, int h, int texW, int texH) {
        Matrix4f m = pose.last().pose();
        blits.add(new Blit(tex, x, y, z, u, v, w, h, texW, texH, new Matrix4f(m), color.clone()));
        VertexConsumer vc = bufferSource.m_6299_(new RenderType("gui", tex));
        for (int i = 0; i < 4; i++) {
            Vector4f p = m.transform(new Vector4f(x + (i & 1) * w, y + (i >> 1) * h, z, 1));
            vc.vertex(p.x, p.y, p.z, color[0], color[1], color[2], color[3], 0, 0xF000F0);
        }
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        components.add(text);
        return drawString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        strings.add(new Text(text, x, y, color, new Matrix4f(pose.last().pose())));
        return x + font.width(text);
    }

    /** Records the stack's name as a white string at the mouse. */
    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        drawString(font, stack.m_41786_().getString(), x, y, 0xFFFFFF);
    }

    public record Blit(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height,
                       int textureWidth, int textureHeight, Matrix4f pose, float[] color) {}

    public record Text(String text, int x, int y, int color, Matrix4f pose) {}
}
