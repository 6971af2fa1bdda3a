// Stand-in for Minecraft's net.minecraft.world.level.Level (plain; see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

/** Block states, block entities, entities and game time. A client level shares them with its server level. */
public class Level implements LevelAccessor {
    private static final Direction[] UPDATE_SHAPE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};
    public final boolean f_46443_;
    /** Particles added through m_7106_, in order. */
    public final List<Particle> particles = new ArrayList<>();
    /** Positions handed to m_7260_, in order. */
    public final List<BlockPos> sentBlockUpdates = new ArrayList<>();
    private final Level data;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public Level(boolean isClientSide) { this(isClientSide, null); }

    /** A level that reads and writes the blocks, block entities, entities and time of {@code shared}. */
    protected Level(boolean isClientSide, @Nullable Level shared) {
        f_46443_ = isClientSide;
        data = shared == null ? this : shared.data;
    }

    @Override public boolean m_5776_() { return f_46443_; }
    /**
     * Any position not set reads as air at any height, whereas the game gives void air outside the
     * build height.
     */
    @Override public BlockState m_8055_(BlockPos pos) { return data.states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return data.blockEntities.get(pos); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }

    /** Flags: 2 sends the update to clients, 16 skips the neighbours' shape updates. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursion) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        data.states.put(pos, state);
        // On the server the game also calls the new state's onPlace after this step, and this stub
        // never does.
        if (!f_46443_) old.onRemove(this, pos, state, false);
        else if (old.m_60734_() != state.m_60734_() && old.hasBlockEntity()) removeBlockEntity(pos);
        if (state.hasBlockEntity()) {
            BlockEntity be = m_7702_(pos);
            if (be != null) be.setBlockState(state);
            else if ((be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state)) != null) {
                be.setLevel(this);
                data.blockEntities.put(pos, be);
            }
        }
        // Sent whenever flag 2 is set. The game skips this on the client when flag 4 is also set,
        // and it runs neighbour updates for flag 1, which this stub ignores.
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if ((flags & 16) == 0 && recursion > 0) for (Direction d : UPDATE_SHAPE_ORDER) {
            BlockPos np = pos.relative(d);
            BlockState ns = m_8055_(np), updated = ns.updateShape(d.m_122424_(), state, this, np, pos);
            if (updated != ns) setBlock(np, updated, flags & ~32, recursion - 1);
        }
        return true;
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = data.blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    public boolean m_7967_(Entity entity) { return data.entities.add(entity); }
    public List<Entity> getEntities() { return data.entities; }

    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { sentBlockUpdates.add(pos); }

    /**
     * Recorded on either side, whereas in the game only a client level shows particles and a
     * server level drops them.
     */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Particle(options, x, y, z, xSpeed, ySpeed, zSpeed));
    }

    public long m_46467_() { return data.gameTime; }
    public void setGameTime(long time) { data.gameTime = time; }
    /**
     * Fixed here, whereas the game derives it from the dimension type.
     */
    public int m_151558_() { return 320; }
    public boolean m_276867_(BlockPos pos) { return false; }

    /** One tick: game time + 1, each block entity's ticker, each entity's tick. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        data.gameTime++;
        for (BlockEntity be : List.copyOf(data.blockEntities.values())) {
            BlockState s = m_8055_(be.m_58899_());
            BlockEntityTicker t = s.m_60734_() instanceof EntityBlock b ? b.m_142354_(this, s, be.getType()) : null;
            if (t != null) t.tick(this, be.m_58899_(), s, be);
        }
        for (Entity e : List.copyOf(data.entities)) e.tick();
    }

    public record Particle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {}
}
