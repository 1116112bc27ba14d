// Host stand-in: an item that a dispenser fires as a projectile.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface ProjectileItem {
	Projectile asProjectile(Level level, Vec3 pos, ItemStack stack, Direction direction);
}
