// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen (plain; see README).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener, Renderable {
    protected final Component title;
    protected Minecraft minecraft;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) { this.title = title; }

    /** Sets size and font, drops the old widgets and focus, then builds the widgets (m_7856_). */
    public final void init(Minecraft mc, int width, int height) {
        minecraft = mc;
        f_96547_ = mc.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        renderables.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {}

    public void tick() {}

    public void m_7861_() {}

    public void m_6574_(Minecraft mc, int width, int height) { init(mc, width, height); }

    public void m_7379_() { minecraft.m_91152_(null); }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        children.add(widget);
        renderables.add(widget);
        return widget;
    }

    public List<GuiEventListener> children() { return children; }

    public GuiEventListener getFocused() { return focused; }

    /** Unfocuses the old child, focuses the new one. */
    public void m_7522_(GuiEventListener listener) {
        if (focused != null) focused.m_93692_(false);
        if (listener != null) listener.m_93692_(true);
        focused = listener;
    }

    /** The first child that takes the click gets the focus. */
    @Override
    public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener child : children) {
            if (child.m_6375_(x, y, button)) {
                m_7522_(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }

    /** Escape (256) closes the screen; other keys go to the focused child. */
    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == 256) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : renderables) r.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /** How the game draws a screen (through Forge): inside one pushed pose. */
    public void renderWithTooltip(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280168_().m_85836_();
        m_88315_(g, mouseX, mouseY, partialTick);
        g.m_280168_().m_85849_();
    }

    /** Plain: the dimming is not recorded. */
    public void m_280273_(GuiGraphics g) {}

    public static boolean m_96638_() {
        long w = Minecraft.m_91087_().m_91268_().m_85439_();
        return InputConstants.m_84830_(w, 340) || InputConstants.m_84830_(w, 344);
    }
}
