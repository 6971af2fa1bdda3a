// Stand-in for Minecraft's net.minecraft.core.BlockPos (plain; see README).
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos m_7494_() { return relative(Direction.UP); }
    public BlockPos m_7495_() { return relative(Direction.DOWN); }
    public BlockPos relative(Direction d) { return new BlockPos(m_123341_() + d.getStepX(), m_123342_() + d.getStepY(), m_123343_() + d.getStepZ()); }

    /** The game's packing: x in 26 bits from bit 38, z in 26 bits from bit 12, y in the low 12 bits. */
    public long asLong() { return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | (long) m_123342_() & 0xFFFL; }
    public static BlockPos of(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
}
