// Stand-in for Minecraft's net.minecraft.client.gui.components.events.GuiEventListener (plain; see README).
package net.minecraft.client.gui.components.events;

/**
 * Focus defaults here (no-op, false) are abstract in Minecraft.
 */
public interface GuiEventListener {
    default boolean m_6375_(double x, double y, int button) { return false; }

    default boolean m_5534_(char c, int modifiers) { return false; }

    default boolean m_7933_(int key, int scanCode, int modifiers) { return false; }

    default boolean m_5953_(double x, double y) { return false; }

    default void m_93692_(boolean focused) {}

    default boolean isFocused() { return false; }
}
