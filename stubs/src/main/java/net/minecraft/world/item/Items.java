// Host stand-in: the vanilla items that the mods name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.*;

public final class Items {
	public static final Item BONE = item("bone"), BOOK = item("book"), DIAMOND = item("diamond"), DISPENSER = item("dispenser"),
		DRAGON_HEAD = item("dragon_head"), EGG = item("egg"), ENDER_PEARL = item("ender_pearl"), IRON_SWORD = item("iron_sword"),
		LEAD = item("lead");
	public static final Item CHICKEN_SPAWN_EGG = egg(EntityTypes.CHICKEN), COW_SPAWN_EGG = egg(EntityTypes.COW),
		ENDER_DRAGON_SPAWN_EGG = egg(EntityTypes.ENDER_DRAGON), IRON_GOLEM_SPAWN_EGG = egg(EntityTypes.IRON_GOLEM),
		PIG_SPAWN_EGG = egg(EntityTypes.PIG), SHEEP_SPAWN_EGG = egg(EntityTypes.SHEEP), WARDEN_SPAWN_EGG = egg(EntityTypes.WARDEN),
		WITHER_SPAWN_EGG = egg(EntityTypes.WITHER), WOLF_SPAWN_EGG = egg(EntityTypes.WOLF), ZOMBIE_SPAWN_EGG = egg(EntityTypes.ZOMBIE);

	/** Loading this class registers the items. */
	public static void bootstrap() {}

	private static Item item(String name) { return register(name, new Item(new Item.Properties())); }

	private static Item egg(EntityType<?> type) {
		return register(BuiltInRegistries.ENTITY_TYPE.getKey(type).path() + "_spawn_egg", new SpawnEggItem(type, new Item.Properties()));
	}

	private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), item); }
}
