// Stand-in for Minecraft's net.minecraft.client.MouseHandler (plain; see README).
package net.minecraft.client;

public class MouseHandler {
    public boolean mouseGrabbed;

    public void m_91601_() { mouseGrabbed = true; Minecraft.m_91087_().m_91152_(null); }
}
