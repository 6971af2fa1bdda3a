// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape (plain; see README).
package net.minecraft.world.phys.shapes;

import java.util.List;

/** A list of boxes {minX, minY, minZ, maxX, maxY, maxZ} in block units (0..1). */
public class VoxelShape {
    public final List<double[]> boxes;

    public VoxelShape(List<double[]> boxes) { this.boxes = boxes; }

    public boolean isEmpty() { return boxes.isEmpty(); }
}
