// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (plain; see README).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/** A menu's screen: a 176 x 166 image centred in the screen. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /**
     * Draws only the background, widgets and title label; Minecraft also draws slots, items and
     * the player inventory label, and picks the tooltip from its hovered slot rather than by mouse
     * position.
     */
    protected final T menu;
    protected final Inventory playerInventory;
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.playerInventory = playerInventory;
    }

    public T getMenu() { return menu; }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void tick() { m_181908_(); }

    protected void m_181908_() {}

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(f_96547_, title.getString(), 8, 6, 0x404040);
    }

    /** Background, then widgets, then labels relative to the image. */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        g.m_280168_().m_85836_();
        g.m_280168_().m_85837_(f_97735_, f_97736_, 0);
        m_280003_(g, mouseX, mouseY);
        g.m_280168_().m_85849_();
    }

    /** Tooltip of the non-empty slot under the mouse (16 x 16 at the slot's x, y in the image). */
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {
        for (Slot s : menu.slots) {
            int sx = f_97735_ + s.x, sy = f_97736_ + s.y;
            if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16 && !s.getItem().m_41619_()) {
                g.renderTooltip(f_96547_, s.getItem(), mouseX, mouseY);
                return;
            }
        }
    }
}
