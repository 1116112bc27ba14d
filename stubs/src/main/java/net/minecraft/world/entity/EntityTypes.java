// Host stand-in: the vanilla entity types that the mods name, with their sizes and max health.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
	public static final EntityType<Cow> COW = of("cow", Cow::new, 0.9f, 1.4f, 10);
	public static final EntityType<Sheep> SHEEP = of("sheep", Sheep::new, 0.9f, 1.3f, 8);
	public static final EntityType<Wolf> WOLF = of("wolf", Wolf::new, 0.6f, 0.85f, 8);
	public static final EntityType<Pig> PIG = of("pig", Pig::new, 0.9f, 0.9f, 10);
	/**
	 * Chicken, zombie, illusioner and iron golem make plain Mob objects here, not their own
	 * classes.
	 */
	public static final EntityType<Mob> CHICKEN = of("chicken", Mob::new, 0.4f, 0.7f, 4),
		ZOMBIE = of("zombie", Mob::new, 0.6f, 1.95f, 20),
		ILLUSIONER = of("illusioner", Mob::new, 0.6f, 1.95f, 32),
		IRON_GOLEM = of("iron_golem", Mob::new, 1.4f, 2.7f, 100);
	public static final EntityType<Warden> WARDEN = of("warden", Warden::new, 0.9f, 2.9f, 500);
	public static final EntityType<WitherBoss> WITHER = of("wither", WitherBoss::new, 0.9f, 3.5f, 300);
	public static final EntityType<EnderDragon> ENDER_DRAGON = of("ender_dragon", EnderDragon::new, 16, 8, 200);
	public static final EntityType<ArmorStand> ARMOR_STAND = of("armor_stand", ArmorStand::new, 0.5f, 1.975f, 20);
	public static final EntityType<ItemEntity> ITEM = of("item", ItemEntity::new, 0.25f, 0.25f, 0);
	/**
	 * With a null factory, create throws a NullPointerException here, where the game's player type
	 * makes nothing and returns null.
	 */
	public static final EntityType<Player> PLAYER = of("player", null, 0.6f, 1.8f, 20);

	private static <T extends Entity> EntityType<T> of(String name, EntityType.EntityFactory<T> factory, float w, float h, double health) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), new EntityType<>(factory, w, h, health));
	}
}
