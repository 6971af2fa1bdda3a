// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget (plain; see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * Position is fixed here, and a left click on a visible widget calls onClick without Minecraft's
 * active check or click sound.
 */
public abstract class AbstractWidget implements Renderable, GuiEventListener {
    public boolean f_93624_ = true;
    protected int width, height;
    protected Component message;
    private final int x, y;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public void m_93674_(int width) { this.width = width; }

    public void setHeight(int height) { this.height = height; }

    @Override
    public boolean m_5953_(double mx, double my) {
        return f_93624_ && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    /** A left click on the visible widget takes it (onClick) and returns true. */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (button != 0 || !m_5953_(mx, my)) return false;
        onClick(mx, my);
        return true;
    }

    public void onClick(double mx, double my) {}

    @Override
    public void m_93692_(boolean focused) { this.focused = focused; }

    @Override
    public boolean isFocused() { return focused; }
}
