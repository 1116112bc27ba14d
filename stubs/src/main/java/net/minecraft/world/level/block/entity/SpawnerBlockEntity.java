// Host stand-in: a spawner and the entity it spawns.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;

public class SpawnerBlockEntity {
	private EntityType<?> entity;

	public void setEntityId(EntityType<?> type) { entity = type; }

	public CompoundTag saveWithoutMetadata(Object registries) {
		CompoundTag tag = new CompoundTag();
		// Stores the id as a plain string, while the game nests it inside compound tags.
		if (entity != null) tag.put("SpawnData", BuiltInRegistries.ENTITY_TYPE.getKey(entity).toString());
		return tag;
	}
}
