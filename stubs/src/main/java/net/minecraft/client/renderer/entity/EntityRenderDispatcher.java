// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (plain; see README).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraftforge.client.event.RenderItemInFrameEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Draws no model: records each entity it is asked to draw, with the entity's rotations at that
 * moment. Living entities are drawn between Forge's RenderLivingEvent.Pre (cancel skips the draw)
 * and .Post; a framed item posts RenderItemInFrameEvent.
 */
public class EntityRenderDispatcher {
    public final List<Draw> draws = new ArrayList<>();
    private Quaternionf cameraOrientation = new Quaternionf();
    private boolean shouldRenderShadow = true;

    public void m_252923_(Quaternionf q) { cameraOrientation = new Quaternionf(q); }

    public void m_114468_(boolean shadow) { shouldRenderShadow = shadow; }

    public <E extends Entity> void m_114384_(E e, double x, double y, double z, float yRot, float partialTick, PoseStack ps, MultiBufferSource buffers, int light) {
        LivingEntity l = e instanceof LivingEntity le ? le : null;
        if (l != null && MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(l))) return;
        // The result of this post is ignored here, whereas in the game cancelling
        // RenderItemInFrameEvent stops the framed item from being drawn.
        if (e instanceof ItemFrame f && !f.getItem().m_41619_()) MinecraftForge.EVENT_BUS.post(new RenderItemInFrameEvent(f));
        draws.add(new Draw(e, x, y, z, yRot, new Matrix4f(ps.last().pose()), new Quaternionf(cameraOrientation), shouldRenderShadow,
                e.m_146908_(), e.m_146909_(), l == null ? 0 : l.f_20883_, l == null ? 0 : l.f_20885_, l == null ? 0 : l.f_20886_, e.isInvisible()));
        if (l != null) MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(l));
    }

    public record Draw(Entity entity, double x, double y, double z, float yRot, Matrix4f pose, Quaternionf cameraOrientation, boolean shadow,
                       float entityYRot, float entityXRot, float bodyRot, float headRot, float headRotO, boolean invisible) {}
}
