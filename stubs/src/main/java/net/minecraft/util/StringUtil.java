// Stand-in for Minecraft's net.minecraft.util.StringUtil (plain; see README).
package net.minecraft.util;

public class StringUtil {
    /** formatTickDuration: "m:ss" from ticks (20 a second). */
    public static String m_14404_(int ticks) {
        int s = ticks / 20;
        return String.format("%d:%02d", s / 60, s % 60);
    }
}
