// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (plain; see README).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of pose matrices (JOML); transforms act on the top one. */
public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.addLast(new Pose(new Matrix4f())); }

    public void m_85836_() { stack.addLast(new Pose(new Matrix4f(last().pose))); }

    public void m_85849_() { stack.removeLast(); }

    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }

    public void m_252880_(float x, float y, float z) { last().pose.translate(x, y, z); }

    public void m_85841_(float x, float y, float z) { last().pose.scale(x, y, z); }

    public void m_252781_(Quaternionf q) { last().pose.rotate(q); }

    public void m_252931_(Matrix4f m) { last().pose.mul(m); }

    public Pose last() { return stack.getLast(); }

    /**
     * Pose matrix only; Minecraft's Pose also keeps a normal matrix that rotations and scales
     * update.
     */
    public record Pose(Matrix4f pose) {}
}
