package torrero;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragonPart;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A capture egg in flight. An ultra egg is one whose item is the ultra capture egg.
 */
public class ThrownCaptureEgg extends ThrowableItemProjectile {
	private boolean used;

	public ThrownCaptureEgg(EntityType<? extends ThrownCaptureEgg> type, Level level) {
		super(type, level);
	}

	public ThrownCaptureEgg(Level level, double x, double y, double z, ItemStack stack) {
		super(TorreRo.CAPTURE_EGG_ENTITY, x, y, z, level, stack);
	}

	public ThrownCaptureEgg(Level level, LivingEntity thrower, ItemStack stack) {
		super(TorreRo.CAPTURE_EGG_ENTITY, thrower, level, stack);
	}

	@Override
	protected Item getDefaultItem() {
		return TorreRo.CAPTURE_EGG;
	}

	/**
	 * True once the egg is used up: the mob was caught or broke free.
	 */
	public boolean used() {
		return used;
	}

	/**
	 * A hit entity, or the dragon whose part was hit, goes to {@link Capture}; a refusal or a miss
	 * drops the egg again where it landed.
	 */
	@Override
	protected void onHit(HitResult hit) {
		// Capture runs only on the server; on a client the projectile is left alone, neither
		// dropped nor discarded.
		if (!(level() instanceof ServerLevel level)) {
			return;
		}
		if (hit instanceof EntityHitResult entityHit) {
			// A hit on a dragon part goes to the dragon itself, so the egg is aimed at one mob,
			// not at a piece of it.
			Entity target = entityHit.getEntity() instanceof EnderDragonPart part ? part.parentMob : entityHit.getEntity();
			Capture.Result result = Capture.tryCapture(level, target, getOwner(), getItem().is(TorreRo.ULTRA_CAPTURE_EGG));
			// Only a catch or a break-free uses the egg up; any other result leaves it unused so
			// it drops back.
			used = result == Capture.Result.CAUGHT || result == Capture.Result.BROKE_FREE;
		}
		// A block hit never sets the flag, so a miss always returns the egg.
		if (!used) {
			spawnAtLocation(level, getItem());
		}
		// The projectile goes away on every server hit, used or not.
		discard();
	}
}
