// Host stand-in: a count of an item, with components over the item's defaults.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) { this(item, 1); }
	public ItemStack(Item item, int count) { this.item = item; this.count = count; }

	/**
	 * Returns null for EMPTY here; the game returns air for any empty stack.
	 */
	public Item getItem() { return item; }
	public int getCount() { return count; }
	public boolean isEmpty() { return item == null || count <= 0; }
	public boolean is(Item other) { return !isEmpty() && item == other; }
	public void shrink(int amount) { count -= amount; }
	public <T> void set(DataComponents.Type<T> type, T value) { components.put(type, value); }
	public boolean has(DataComponents.Type<?> type) { return get(type) != null; }
	public ItemStack copy() { return copyWithCount(count); }
	public InteractionResult useOn(UseOnContext context) { return item.useOn(context); }
	@Override public String toString() { return count + " " + item; }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponents.Type<T> type) {
		return (T) (components.containsKey(type) || isEmpty() ? components.get(type) : item.components.get(type));
	}

	/**
	 * Copies even an empty stack; the game's copy of one returns EMPTY.
	 */
	public ItemStack copyWithCount(int count) {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}
}
