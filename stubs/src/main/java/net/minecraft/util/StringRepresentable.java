// Stand-in for Minecraft's net.minecraft.util.StringRepresentable (plain; see README).
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
