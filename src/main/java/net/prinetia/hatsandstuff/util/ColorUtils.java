/*
 * Turns a UUID into a 24-bit RGB int by keeping the low three bytes of its hash code.
 */
package net.prinetia.hatsandstuff.util;

import java.util.UUID;

public class ColorUtils {

    public static int generateColorFromUUID(UUID playerUUID) {
        int hash = playerUUID.hashCode();
        int red = (hash & 0xFF0000) >> 16;
        int green = (hash & 0xFF00) >> 8;
        int blue = hash & 0xFF;
        return (red << 16) | (green << 8) | blue;
    }
}
