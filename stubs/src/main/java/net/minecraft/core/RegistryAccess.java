// Stand-in for Minecraft's net.minecraft.core.RegistryAccess (plain; see README).
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() { };
}
