// Stand-in for Minecraft's net.minecraft.network.protocol.Packet (plain; see README).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
