package torrero;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.TypedEntityData;

/**
 * The catch rules, the odds, and the catch itself, which turns a mob into its own spawn egg.
 */
public final class Capture {
	/**
	 * Only tryCapture can give BROKE_FREE, from its roll; check stops at CAUGHT when every rule
	 * passes.
	 */
	public enum Result {
		CAUGHT, NOT_A_MOB, UNCATCHABLE, NEEDS_ULTRA, NOT_YOURS, TOO_HEALTHY, BROKE_FREE
	}

	private Capture() {
	}

	/**
	 * Applies the rules without rolling. The thrower is null for an egg from a dispenser.
	 */
	public static Result check(Entity entity, Entity thrower, boolean ultra) {
		if (!(entity instanceof Mob mob)) {
			return Result.NOT_A_MOB;
		}
		// The catch stores the mob in its own spawn egg, so a type without one is refused even for
		// an ultra egg. Because this runs before the tag rule, such a mob reports UNCATCHABLE, not
		// NEEDS_ULTRA.
		if (SpawnEggItem.byId(mob.getType()) == null) {
			return Result.UNCATCHABLE;
		}
		// Only the ultra flag lifts the tag rule. The health rule below applies to ultra eggs too.
		if (!ultra && mob.getType().builtInRegistryHolder().is(TorreRo.UNCATCHABLE)) {
			return Result.NEEDS_ULTRA;
		}
		// With ownerOnly on, a tame pet needs its owner as thrower, so a dispenser egg, whose
		// thrower is null, never catches one.
		if (Config.get().ownerOnly() && mob instanceof TamableAnimal pet && pet.isTame()
			&& (thrower == null || !pet.getOwnerReference().getUUID().equals(thrower.getUUID()))) {
			return Result.NOT_YOURS;
		}
		// The limit is inclusive: at exactly maxHealthPercent of its max health a mob is caught.
		if (mob.getHealth() > mob.getMaxHealth() * Config.get().maxHealthPercent() / 100f) {
			// For example, max health 20 with maxHealthPercent 50 gives a limit of 10. Health 10
			// is caught; health 10.5 is refused.
			return Result.TOO_HEALTHY;
		}
		return Result.CAUGHT;
	}

	/**
	 * The capture chance in percent, halved for every halfChanceHealth points of health.
	 */
	public static int chance(float health) {
		// For example, captureChance 90 with halfChanceHealth 10 gives 90 at health 0, 45 at
		// health 10 and 23 at health 20 (22.5 rounded up).
		return (int) Math.round(Config.get().captureChance() * Math.pow(0.5, health / Config.get().halfChanceHealth()));
	}

	public static int chance(Mob mob, boolean ultra) {
		// The ultra chance ignores health entirely.
		return ultra ? Config.get().ultraCaptureChance() : chance(mob.getHealth());
	}

	/**
	 * Checks the rules, then rolls the chance. On a catch the lead drops, and the mob's data, without
	 * its position, UUID and motion and marked persistent, goes into its spawn egg, which drops where
	 * the mob was.
	 */
	public static Result tryCapture(ServerLevel level, Entity entity, Entity thrower, boolean ultra) {
		Result result = check(entity, thrower, ultra);
		if (result != Result.CAUGHT) {
			return result;
		}
		Mob mob = (Mob) entity;
		// nextInt(100) gives 0 to 99, so a chance of 100 or more always catches and 0 or less
		// never does.
		if (level.random.nextInt(100) >= chance(mob, ultra)) {
			return Result.BROKE_FREE;
		}
		// The lead is dropped before the save, so the saved data carries no leash.
		mob.dropLeash();
		// Set before the save, so the persistence flag travels in the egg and the released mob
		// keeps it.
		mob.setPersistenceRequired();
		// Position, UUID and motion are left out so that the release supplies them. The self-test
		// expects a released cow with a new UUID.
		CompoundTag tag = mob.saveWithoutId(new CompoundTag());
		tag.remove("Pos");
		tag.remove("UUID");
		tag.remove("Motion");
		// byId is not null here, because check has already refused types without a spawn egg.
		ItemStack egg = new ItemStack(SpawnEggItem.byId(mob.getType()));
		egg.set(DataComponents.ENTITY_DATA, TypedEntityData.of(mob.getType(), tag));
		egg.set(DataComponents.LORE, new ItemLore(List.of(Component.translatable("item.torrero.captured"))));
		mob.spawnAtLocation(level, egg);
		mob.discard();
		return Result.CAUGHT;
	}
}
