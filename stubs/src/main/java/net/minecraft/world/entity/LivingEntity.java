// Host stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); setHealth(getMaxHealth()); }

	public float getHealth() { return (Float) data.get("Health"); }
	public void setHealth(float health) { data.put("Health", Math.clamp(health, 0, getMaxHealth())); }
	/**
	 * Uses the type default only; the game's attribute modifiers are not applied.
	 */
	public float getMaxHealth() { return (float) DefaultAttributes.getSupplier(getType()).getValue(Attributes.MAX_HEALTH); }
}
