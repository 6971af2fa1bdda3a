// Stand-in for Forge's net.minecraftforge.client.extensions.IForgeGuiGraphics (plain; see README).
package net.minecraftforge.client.extensions;

/** Forge's GuiGraphics extras; none are used, so it is empty. */
public interface IForgeGuiGraphics {
}
