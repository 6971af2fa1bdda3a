// Stand-in for Minecraft's net.minecraft.world.entity.Entity (plain; see README).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private double x, y, z;
    /** Position at the start of the tick. */
    public double f_19790_, f_19791_, f_19792_;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean invisible;

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20275_(double px, double py, double pz) { return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz); }

    public Vec3 m_20184_() { return deltaMovement; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }

    /** Unit vector of the look direction (yaw 0 looks south, pitch 90 down). */
    public Vec3 m_20154_() {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /**
     * Fixed for every entity in this stub, unlike Minecraft, which derives eye height from the
     * entity's size and pose.
     */
    public float getEyeHeight() { return 0.85F; }

    public final Vec3 m_20299_(float partialTick) {
        return new Vec3(f_19790_ + (x - f_19790_) * partialTick, f_19791_ + (y - f_19791_) * partialTick + getEyeHeight(), f_19792_ + (z - f_19792_) * partialTick);
    }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public boolean isInvisible() { return invisible; }
    /**
     * Gives the class's simple name, unlike Minecraft, which gives the entity type's translated
     * name.
     */
    public Component m_7755_() { return Component.m_237113_(getClass().getSimpleName()); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {}

    public void tick() { f_19790_ = x; f_19791_ = y; f_19792_ = z; }
}
