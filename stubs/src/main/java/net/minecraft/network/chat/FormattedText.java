// Stand-in for Minecraft's net.minecraft.network.chat.FormattedText (plain; see README).
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
