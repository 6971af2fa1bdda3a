// Stand-in for Minecraft's net.minecraft.core.Registry (plain; see README).
package net.minecraft.core;

/** Marker: registries themselves are Forge's IForgeRegistry in the stand-in. */
public interface Registry<T> {
}
