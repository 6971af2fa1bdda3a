// Stand-in for Minecraft's net.minecraft.client.model.geom.PartPose (plain; see README).
package net.minecraft.client.model.geom;

/** Pivot in pixels and rotation in radians. */
public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    public static final PartPose f_171404_ = new PartPose(0, 0, 0, 0, 0, 0);
}
