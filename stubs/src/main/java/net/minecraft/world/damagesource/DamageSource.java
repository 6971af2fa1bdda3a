// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource (plain; see README).
package net.minecraft.world.damagesource;

public class DamageSource {
    private final DamageType type;

    public DamageSource(DamageType type) { this.type = type; }

    public DamageType m_269415_() { return type; }
}
