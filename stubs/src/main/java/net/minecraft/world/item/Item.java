// Host stand-in: an item with its default components.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
	final Map<DataComponents.Type<?>, Object> components;

	public Item(Properties properties) { components = properties.components; }

	public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	@Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

	public static class Properties {
		private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

		/**
		 * Both are ignored here, so stack size and rarity are not kept.
		 */
		public Properties stacksTo(int size) { return this; }
		public Properties rarity(Rarity rarity) { return this; }
		/**
		 * Ignored here; the game's Item constructor fails when no id was set.
		 */
		public Properties setId(ResourceKey<Item> id) { return this; }
		public <T> Properties component(DataComponents.Type<T> type, T value) { components.put(type, value); return this; }
	}
}
