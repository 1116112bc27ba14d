// Host stand-in: a thrown item in flight.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends Projectile {
	private ItemStack item;

	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level, ItemStack stack) {
		this(type, level);
		setPos(x, y, z);
		item = stack.copyWithCount(1);
	}

	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level, ItemStack stack) {
		this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, stack);
		setOwner(owner);
	}

	protected abstract Item getDefaultItem();
	public ItemStack getItem() { return item == null ? new ItemStack(getDefaultItem()) : item; }
}
