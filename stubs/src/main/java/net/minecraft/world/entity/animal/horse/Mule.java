// Stand-in for Minecraft's net.minecraft.world.entity.animal.horse.Mule (plain; see README).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Mule extends LivingEntity {
    public Mule(Level level) { super(level); }
}
