// Stand-in for Minecraft's com.mojang.blaze3d.platform.Window (plain; see README).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

/** No real window: a handle, the keys held down and the gui-scaled size. */
public final class Window {
    private static long nextHandle = 1;
    private final long handle = nextHandle++;
    private final Set<Integer> held = new HashSet<>();
    private final int guiScaledWidth, guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public long m_85439_() { return handle; }

    public void setKeyDown(int key, boolean down) {
        if (down) held.add(key); else held.remove(key);
    }

    public boolean isKeyDown(int key) { return held.contains(key); }

    public int getGuiScaledWidth() { return guiScaledWidth; }

    public int getGuiScaledHeight() { return guiScaledHeight; }
}
