// Host stand-in: the entities and blocks of one world.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.phys.AABB;

public class Level {
	public final Random random = new Random();
	private final boolean clientSide;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, Blocks.Block> blocks = new HashMap<>();
	private final Map<BlockPos, SpawnerBlockEntity> blockEntities = new HashMap<>();

	public Level(boolean clientSide) { this.clientSide = clientSide; }

	public boolean isClientSide() { return clientSide; }
	/**
	 * Accepts every entity, while the game refuses one whose UUID is already in the world.
	 */
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
	/**
	 * An unset position gives null here, while the game gives air.
	 */
	public Blocks.Block getBlockState(BlockPos pos) { return blocks.get(pos); }
	public SpawnerBlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	/**
	 * Gives null, where the game always returns its registries.
	 */
	public Object registryAccess() { return null; }

	public void tick() {
		entities.removeIf(Entity::isRemoved);
		for (Entity entity : List.copyOf(entities)) if (!entity.isRemoved()) entity.tick();
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && box.intersects(e.getBoundingBox())).map(type::cast).toList();
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> getEntities(EntityType<T> type, AABB box, Predicate<? super T> filter) {
		return getEntitiesOfClass(Entity.class, box).stream().filter(e -> e.getType() == type).map(e -> (T) e).filter(filter).toList();
	}

	public void setBlockAndUpdate(BlockPos pos, Blocks.Block block) {
		blocks.put(pos, block);
		blockEntities.remove(pos);
		if (block == Blocks.SPAWNER) blockEntities.put(pos, new SpawnerBlockEntity());
	}
}
