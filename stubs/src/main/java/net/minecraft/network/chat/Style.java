// Stand-in for Minecraft's net.minecraft.network.chat.Style (plain; see README).
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/** Immutable colour (RGB) and bold flag; null means unset. */
public class Style {
    public static final Style f_131099_ = new Style(null, null);
    private final Integer color;
    private final Boolean bold;

    private Style(@Nullable Integer color, @Nullable Boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public @Nullable Integer getColor() { return color; }
    public Style m_178520_(int rgb) { return new Style(rgb, bold); }
    public Style withBold(@Nullable Boolean b) { return new Style(color, b); }

    public Style applyFormat(ChatFormatting f) {
        return f == ChatFormatting.BOLD ? withBold(true) : m_178520_(f.getColor());
    }

    /** This style's set values over the other's. */
    public Style applyTo(Style o) {
        return new Style(color != null ? color : o.color, bold != null ? bold : o.bold);
    }
}
