// Stand-in for Minecraft's com.mojang.blaze3d.platform.Lighting (plain; see README).
package com.mojang.blaze3d.platform;

/** No renderer here: lighting set-ups do nothing. */
public class Lighting {
    public static void m_166384_() {}

    public static void m_84931_() {}
}
