// Stand-in for Minecraft's net.minecraft.resources.ResourceKey (plain; see README).
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** A location within a registry (registry keys live in "minecraft:root"). */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(new ResourceLocation("root"), location);
    }

    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
