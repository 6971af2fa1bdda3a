// Stand-in for Minecraft's net.minecraft.world.level.block.Rotation (plain; see README).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** Quarter turns clockwise seen from above, by ordinal. */
public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction m_55954_(Direction d) {
        return d.m_122434_() == Direction.Axis.Y ? d : Direction.from2DDataValue(d.get2DDataValue() + ordinal());
    }
}
