// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem (plain; see README).
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

/** No GL here: state changes do nothing. */
public class RenderSystem {
    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void enableDepthTest() {}

    public static void disableDepthTest() {}

    public static void depthMask(boolean mask) {}

    public static void setShaderTexture(int unit, ResourceLocation texture) {}

    public static void runAsFancy(Runnable r) { r.run(); }
}
