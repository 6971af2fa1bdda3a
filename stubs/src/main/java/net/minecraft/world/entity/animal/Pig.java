// Stand-in for Minecraft's net.minecraft.world.entity.animal.Pig (plain; see README).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Pig extends LivingEntity {
    public Pig(Level level) { super(level); }
}
