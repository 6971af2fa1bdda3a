// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (plain; see README).
package com.mojang.blaze3d.vertex;

/** Takes one vertex: position (already moved through the pose), colour, overlay and light. */
@FunctionalInterface
public interface VertexConsumer {
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light);
}
