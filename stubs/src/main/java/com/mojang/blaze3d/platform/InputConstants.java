// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (plain; see README).
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;

public class InputConstants {
    /** Whether the key is held in the client's window (its handle must match). */
    public static boolean m_84830_(long window, int key) {
        Window w = Minecraft.m_91087_().m_91268_();
        return w.m_85439_() == window && w.isKeyDown(key);
    }
}
