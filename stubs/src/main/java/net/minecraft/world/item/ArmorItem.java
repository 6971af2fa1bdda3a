// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem (plain; see README).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

public class ArmorItem {
    /** Puts one item on a living entity in the cell in front whose slot for it is empty; else drops one there. */
    public static final DispenseItemBehavior f_40376_ = (level, pos, facing, stack) -> {
        BlockPos t = pos.relative(facing);
        EquipmentSlot slot = LivingEntity.getEquipmentSlotForItem(stack);
        for (Entity e : level.getEntities())
            if (e instanceof LivingEntity l && l.blockPosition().equals(t) && l.m_6844_(slot).m_41619_()) {
                l.m_8061_(slot, stack.split(1));
                return stack;
            }
        level.m_7967_(new ItemEntity(level, t.m_123341_() + 0.5, t.m_123342_() + 0.5, t.m_123343_() + 0.5, stack.split(1)));
        return stack;
    };
}
