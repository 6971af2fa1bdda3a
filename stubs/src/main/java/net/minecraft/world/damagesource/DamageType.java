// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType (plain; see README).
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_) {
}
