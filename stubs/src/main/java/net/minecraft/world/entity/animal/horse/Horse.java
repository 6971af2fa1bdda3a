// Stand-in for Minecraft's net.minecraft.world.entity.animal.horse.Horse (plain; see README).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Horse extends LivingEntity {
    public Horse(Level level) { super(level); }
}
