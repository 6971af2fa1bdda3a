// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart (plain; see README).
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** A baked part: cubes, named children, pose (pivot in pixels, rotation in radians), scale, visibility. */
public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float xRot, yRot, zRot;
    public float f_233553_ = 1, f_233554_ = 1, f_233555_ = 1;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void loadPose(PartPose p) {
        f_104200_ = p.x(); f_104201_ = p.y(); f_104202_ = p.z();
        xRot = p.xRot(); yRot = p.yRot(); zRot = p.zRot();
    }

    public ModelPart m_171324_(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    public Map<String, ModelPart> children() { return children; }

    /** Pivot / 16, then rotation Z, Y, X, then scale. */
    public void m_104299_(PoseStack ps) {
        ps.m_252880_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F);
        if (xRot != 0 || yRot != 0 || zRot != 0) ps.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) ps.m_85841_(f_233553_, f_233554_, f_233555_);
    }

    /** When visible: every cube's 8 corners (pixels / 16, moved through the pose) with the colour, then the children. */
    public void m_104306_(PoseStack ps, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) return;
        ps.m_85836_();
        m_104299_(ps);
        Matrix4f m = ps.last().pose();
        for (Cube c : cubes) {
            for (int i = 0; i < 8; i++) {
                Vector4f v = m.transform(new Vector4f(((i & 1) == 0 ? c.minX : c.maxX) / 16F,
                        ((i & 2) == 0 ? c.minY : c.maxY) / 16F, ((i & 4) == 0 ? c.minZ : c.maxZ) / 16F, 1));
                vc.vertex(v.x, v.y, v.z, r, g, b, a, overlay, light);
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(ps, vc, light, overlay, r, g, b, a);
        ps.m_85849_();
    }

    public void m_253072_(Vector3f v) {
        f_233553_ += v.x;
        f_233554_ += v.y;
        f_233555_ += v.z;
    }

    /** A box in pixels (already grown by its deformation), with its texture offset. */
    public record Cube(int texU, int texV, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}
}
