// Host stand-in: makes its entities; their size and default max health.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

	private final EntityFactory<T> factory;
	public final float width, height;
	public final double maxHealth;

	EntityType(EntityFactory<T> factory, float width, float height, double maxHealth) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.maxHealth = maxHealth;
	}

	public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
	public Holder<EntityType<?>> builtInRegistryHolder() { return new Holder<>(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

	public static final class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private float width, height;

		private Builder(EntityFactory<T> factory) { this.factory = factory; }

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
		public Builder<T> noLootTable() { return this; }
		public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
		public Builder<T> clientTrackingRange(int range) { return this; }
		public Builder<T> updateInterval(int interval) { return this; }
		/**
		 * Ignores the key and sets max health 0, so a LivingEntity built this way starts at health
		 * 0.
		 */
		public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, width, height, 0); }
	}
}
