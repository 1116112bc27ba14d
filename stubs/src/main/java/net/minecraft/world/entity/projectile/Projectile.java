// Host stand-in: moves by its motion with gravity and hits the first living entity on its way, or a block.
package net.minecraft.world.entity.projectile;

import java.util.Random;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
	private Entity owner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

	public Entity getOwner() { return owner; }
	public void setOwner(Entity owner) { this.owner = owner; }
	protected abstract void onHit(HitResult hit);

	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		Random r = level().random;
		double spread = 0.0075 * inaccuracy;
		setDeltaMovement(new Vec3(x, y, z).normalize().add(r.nextGaussian() * spread, r.nextGaussian() * spread, r.nextGaussian() * spread).scale(velocity));
	}

	public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
		shoot(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch + Math.toRadians(roll)), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
		// Adds the shooter's full motion; the game drops its vertical part when the shooter is on
		// the ground.
		setDeltaMovement(getDeltaMovement().add(shooter.getDeltaMovement()));
	}

	@Override
	public void tick() {
		Vec3 from = position();
		for (int step = 0; step <= 10; step++) {
			Vec3 at = from.add(getDeltaMovement().scale(step / 10.0));
			// Only living entities count here; the game's projectiles can hit other entities too.
			for (LivingEntity hit : level().getEntitiesOfClass(LivingEntity.class, new AABB(at, at).inflate(0.3))) {
				if (hit != owner) {
					onHit(new EntityHitResult(hit));
					return;
				}
			}
		}
		Vec3 to = from.add(getDeltaMovement());
		setPos(to.x(), to.y(), to.z());
		setDeltaMovement(getDeltaMovement().scale(0.99).add(0, -0.03, 0));
		if (level().getBlockState(blockPosition()) != null) onHit(new BlockHitResult(to, Direction.UP, blockPosition(), false));
		else if (getY() < -64) discard();
	}
}
