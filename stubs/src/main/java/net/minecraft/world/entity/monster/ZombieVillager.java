// Stand-in for Minecraft's net.minecraft.world.entity.monster.ZombieVillager (plain; see README).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ZombieVillager extends LivingEntity {
    public ZombieVillager(Level level) { super(level); }
}
