// Stand-in for Minecraft's net.minecraft.world.phys.shapes.Shapes (plain; see README).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);

    public static VoxelShape block() { return BLOCK; }
    /**
     * No bounds check here, while the game's box throws when a min exceeds its max.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(List.of(new double[]{x1, y1, z1, x2, y2, z2})); }

    /** Union: all boxes of the shapes. */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        List<double[]> l = new ArrayList<>(first.boxes);
        for (VoxelShape s : others) l.addAll(s.boxes);
        return new VoxelShape(l);
    }
}
