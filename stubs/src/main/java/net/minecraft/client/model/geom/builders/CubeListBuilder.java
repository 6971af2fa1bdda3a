// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeListBuilder (plain; see README).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** A box from (x, y, z) of size w x h x d, grown by the deformation on every side. */
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation g) {
        cubes.add(new ModelPart.Cube(u, v, x - g.growX(), y - g.growY(), z - g.growZ(),
                x + w + g.growX(), y + h + g.growY(), z + d + g.growZ()));
        return this;
    }
}
