// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (plain; see README).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>();
}
