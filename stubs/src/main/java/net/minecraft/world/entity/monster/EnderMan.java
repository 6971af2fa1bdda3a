// Stand-in for Minecraft's net.minecraft.world.entity.monster.EnderMan (plain; see README).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EnderMan extends LivingEntity {
    public EnderMan(Level level) { super(level); }
}
