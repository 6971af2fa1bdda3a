// Stand-in for Minecraft's net.minecraft.client.gui.Font (plain; see README).
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

/** No glyphs: every character is 6 pixels wide. */
public class Font {
    public int m_92852_(FormattedText text) { return width(text.getString()); }

    public int width(String text) { return text.length() * 6; }
}
