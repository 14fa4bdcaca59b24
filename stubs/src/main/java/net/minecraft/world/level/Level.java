// Stand-in for Minecraft 1.20.1's Level: a flat world (stone below y=64) of 16x16 chunks, its entities and block entities.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ =
            ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private static final int SURFACE = 64;
    private final ResourceKey<Level> dimension;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public boolean m_5776_() { return false; }
    public long m_46467_() { return gameTime; }
    public ResourceKey<Level> m_46472_() { return dimension; }

    @Override
    public RandomSource m_213780_() { return random; }
    public DamageSources m_269111_() { return damageSources; }

    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(((long) chunkX << 32) ^ (chunkZ & 0xffffffffL), k -> new LevelChunk());
    }

    @Override
    public boolean m_7232_(int chunkX, int chunkZ) {
        return chunks.containsKey(((long) chunkX << 32) ^ (chunkZ & 0xffffffffL));
    }

    private LevelChunk chunkAt(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Outside the height range this gives plain air, where Minecraft gives void air.
        if (m_151570_(pos)) { return Blocks.f_50016_.m_49966_(); }
        BlockState state = chunkAt(pos).states.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.m_123342_() < SURFACE ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return m_151570_(pos) ? null : chunkAt(pos).m_62954_().get(pos); }

    /** Sets the block: the old block's onRemove, a block entity for a new entity block, neighbours' updateShape. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (m_151570_(pos) || old == state) {
            return false;
        }
        LevelChunk chunk = chunkAt(pos);
        chunk.states.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_155947_()) {
            BlockEntity be = chunk.m_62954_().get(pos);
            if (be != null) {
                be.m_155250_(state);
            } else if ((be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state)) != null) {
                be.m_142339_(this);
                chunk.m_62954_().put(pos, be);
            }
        }
        // Shape updates here follow bit 2 and reach only the six direct neighbours; Minecraft runs
        // them unless bit 16 is set, recurses further and also notifies neighbours under bit 1.
        if ((flags & 2) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.m_121945_(direction);
                BlockState neighbour = m_8055_(next);
                BlockState updated = neighbour.m_60734_().m_7417_(neighbour, direction.m_122424_(), state, this, next, pos);
                if (updated != neighbour) {
                    m_7731_(next, updated, flags & ~2);
                }
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * Always air here, with moving ignored; Minecraft leaves the block's fluid behind and passes
     * moving on as a flag.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    /**
     * Only dropped from the map here; Minecraft also marks the block entity removed.
     */
    public void m_46747_(BlockPos pos) { chunkAt(pos).m_62954_().remove(pos); }

    /**
     * Always adds and returns true; Minecraft refuses an entity whose UUID is already in the
     * level.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() { return entities; }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            BlockPos at = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            boolean fluid = type != Heightmap.Types.OCEAN_FLOOR && !m_6425_(at).m_76178_();
            if (fluid || !m_8055_(at).m_60812_(this, at).m_83281_()) { return at.m_7494_(); }
        }
        return new BlockPos(pos.m_123341_(), m_141937_(), pos.m_123343_());
    }

    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public boolean m_151570_(BlockPos pos) { return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_(); }
    public BlockPos m_220360_() { return new BlockPos(0, SURFACE, 0); }
    public float m_220361_() { return 0.0F; }

    /** One tick: game time, then entities (the removed ones leave), then block entity tickers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.m_6084_()) { entity.m_8119_(); }
        }
        entities.removeIf(entity -> !entity.m_6084_());
        for (LevelChunk chunk : new ArrayList<>(chunks.values())) {
            for (BlockEntity be : new ArrayList<>(chunk.m_62954_().values())) {
                BlockState state = be.m_58900_();
                if (m_7702_(be.m_58899_()) == be && state.m_60734_() instanceof EntityBlock block) {
                    BlockEntityTicker ticker = block.m_142354_(this, state, be.m_58903_());
                    if (ticker != null) {
                        ticker.m_155252_(this, be.m_58899_(), state, be);
                    }
                }
            }
        }
    }
}
