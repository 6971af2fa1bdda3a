// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance (plain; see README).
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }

    public MobEffect getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    /** One tick less; false once it has run out. */
    public boolean tick() { return --duration > 0; }
}
