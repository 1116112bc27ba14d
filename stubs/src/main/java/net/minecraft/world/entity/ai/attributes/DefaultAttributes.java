// Host stand-in: an entity type's default max health.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
	public record Supplier(EntityType<?> type) {
		/**
		 * Every attribute gives max health here, unlike the game.
		 */
		public double getValue(Attributes attribute) { return type.maxHealth; }
	}

	public static Supplier getSupplier(EntityType<?> type) { return new Supplier(type); }
}
