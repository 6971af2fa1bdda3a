// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (plain; see README).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
