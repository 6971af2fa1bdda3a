/*
 * A three-digit numeric text box for one colour channel that reports each change of its text to a
 * callback. Typed characters go through m_5534_ and key presses through m_7933_. Both let the base
 * edit box change the text first, then pass the new text to handleTextChanged, which caps it at
 * 255 before calling the callback. Clicks go through m_6375_, which uses lastClickTime to spot a
 * quick second left click.
 */
package net.prinetia.hatsandstuff.client.renderer.menu.screen;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class CustomTextField extends EditBox {
    private final Consumer<String> onTextChanged;
    /**
     * Time in milliseconds of the last left click inside the box. It starts at 0, so the first
     * click is always far more than 250 ms after it and never counts as a second click.
     */
    private long lastClickTime = 0L;

    public CustomTextField(int x, int y, int width, int height, Consumer<String> onTextChanged, int textColor) {
        super(Minecraft.m_91087_().f_91062_, x, y, width, height, Component.m_237113_(""));
        this.onTextChanged = onTextChanged;
        this.m_94202_(textColor);
    }

    @Override
    public boolean m_5534_(char chr, int keyCode) {
        // Only digits are accepted, and only while fewer than three are present. A fourth digit or
        // any other character is refused, returns false and never reaches the callback.
        if (Character.isDigit(chr) && this.m_94155_().length() < 3) {
            boolean result = super.m_5534_(chr, keyCode);
            handleTextChanged(this.m_94155_());
            return result;
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        boolean result = super.m_7933_(keyCode, scanCode, modifiers);
        handleTextChanged(this.m_94155_());
        return result;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The edit box places the cursor at the click first, so the selection below stays.
        boolean result = super.m_6375_(mouseX, mouseY, button);
        if (button == 0 && this.m_5953_(mouseX, mouseY)) {
            long currentTime = System.currentTimeMillis();
            // A second click within 250 ms selects the whole text
            if (currentTime - lastClickTime < 250L) {
                this.m_94208_(0);
                this.m_94196_(this.m_94155_().length());
                this.m_93692_(true);
            } else {
                this.m_93692_(true);
            }
            lastClickTime = currentTime;
        }
        return result;
    }

    private void handleTextChanged(String newText) {
        try {
            // Empty or non-numeric text throws here and is silently ignored, so the callback fires
            // only for a parsed number. For example, "300" is rewritten to "255" and the callback
            // receives "255".
            int value = Integer.parseInt(newText);
            if (value > 255) {
                this.m_94144_("255");
                onTextChanged.accept("255");
            } else {
                onTextChanged.accept(newText);
            }
        } catch (NumberFormatException ignored) {
        }
    }

    public void updatePosition(int width, int height) {
        this.m_93674_(width);
        this.setHeight(height);
    }
}
