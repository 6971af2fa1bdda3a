// Stand-in for Minecraft's com.mojang.blaze3d.vertex.BufferBuilder (plain; see README).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** Records every vertex it is given. */
public class BufferBuilder implements VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public void vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light) {
        vertices.add(new Vertex(x, y, z, red, green, blue, alpha, overlay, light));
    }

    public record Vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light) {}
}
