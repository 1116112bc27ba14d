// Host stand-in.
package net.minecraft.core.component;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.*;

public final class DataComponents {
	/**
	 * Only a name here, with no codec.
	 */
	public record Type<T>(String name) {}

	public static final Type<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new Type<>("enchantment_glint_override");
	public static final Type<ItemLore> LORE = new Type<>("lore");
	public static final Type<TypedEntityData<EntityType<?>>> ENTITY_DATA = new Type<>("entity_data");
}
