// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect (plain; see README).
package net.minecraft.world.effect;

public class MobEffect {
}
