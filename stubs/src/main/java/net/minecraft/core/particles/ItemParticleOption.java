// Stand-in for Minecraft's net.minecraft.core.particles.ItemParticleOption (plain; see README).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) { this.type = type; this.itemStack = stack.m_41777_(); }

    @Override public ParticleType<ItemParticleOption> getType() { return type; }
    public ItemStack getItem() { return itemStack; }
}
