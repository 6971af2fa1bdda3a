// Stand-in for Minecraft's net.minecraft.world.entity.animal.horse.Donkey (plain; see README).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Donkey extends LivingEntity {
    public Donkey(Level level) { super(level); }
}
