// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox (plain; see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A one-line text field: text cut to a max length, a cursor and a selection (cursor..highlight). */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32, cursorPos, highlightPos;
    private int textColor = 0xE0E0E0;
    private boolean isEditable = true, shiftPressed;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = highlightPos = value.length();
    }

    public String m_94155_() { return value; }

    public String getHighlighted() {
        return value.substring(Math.min(cursorPos, highlightPos), Math.max(cursorPos, highlightPos));
    }

    public void m_94196_(int pos) { cursorPos = Math.max(0, Math.min(pos, value.length())); }

    public void m_94208_(int pos) { highlightPos = Math.max(0, Math.min(pos, value.length())); }

    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) value = value.substring(0, length);
        m_94196_(cursorPos);
        m_94208_(highlightPos);
    }

    public void m_94202_(int color) { textColor = color; }

    public boolean m_94204_() { return f_93624_ && isFocused() && isEditable; }

    /** Replaces the selection with the allowed characters of text, as many as fit. */
    public void insertText(String text) {
        int a = Math.min(cursorPos, highlightPos), b = Math.max(cursorPos, highlightPos);
        StringBuilder t = new StringBuilder();
        text.chars().filter(c -> allowed((char) c)).forEach(c -> t.append((char) c));
        int room = maxLength - value.length() + (b - a);
        if (t.length() > room) t.setLength(room);
        value = value.substring(0, a) + t + value.substring(b);
        cursorPos = highlightPos = a + t.length();
    }

    private static boolean allowed(char c) { return c != '\u00a7' && c >= ' ' && c != 127; }

    /** Deletes the selection, or n characters from the cursor (negative: before it). */
    public void deleteChars(int n) {
        if (cursorPos != highlightPos) {
            insertText("");
            return;
        }
        int to = Math.max(0, Math.min(cursorPos + n, value.length()));
        int a = Math.min(to, cursorPos);
        value = value.substring(0, a) + value.substring(Math.max(to, cursorPos));
        cursorPos = highlightPos = a;
    }

    private void moveCursorTo(int pos) {
        m_94196_(pos);
        if (!shiftPressed) highlightPos = cursorPos;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!m_94204_() || !allowed(c)) return false;
        insertText(String.valueOf(c));
        return true;
    }

    /** Backspace, delete, left, right, home, end; shift held extends the selection. */
    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!m_94204_()) return false;
        shiftPressed = Screen.m_96638_();
        switch (key) {
            case 259 -> deleteChars(-1);
            case 261 -> deleteChars(1);
            case 262 -> moveCursorTo(cursorPos + 1);
            case 263 -> moveCursorTo(cursorPos - 1);
            case 268 -> moveCursorTo(0);
            case 269 -> moveCursorTo(value.length());
            default -> { return false; }
        }
        return true;
    }

    /** Puts the cursor at the clicked character (text starts 4 px in); shift keeps the selection's other end. */
    @Override
    public void onClick(double mx, double my) {
        shiftPressed = Screen.m_96638_();
        int px = (int) Math.floor(mx) - getX() - 4, n = 0;
        while (n < value.length() && font.width(value.substring(0, n + 1)) <= px) n++;
        moveCursorTo(n);
    }

    /** Writes its text when visible, in its text colour (grey when not editable). */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) g.drawString(font, value, getX() + 4, getY() + (height - 8) / 2, isEditable ? textColor : 0x707070);
    }
}
