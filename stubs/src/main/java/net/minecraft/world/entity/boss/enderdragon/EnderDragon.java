// Host stand-in: the dragon and its hitbox parts.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
	/**
	 * Two parts here; the game's dragon has eight.
	 */
	private final EnderDragonPart[] parts = {new EnderDragonPart(this), new EnderDragonPart(this)};

	public EnderDragon(EntityType<? extends EnderDragon> type, Level level) { super(type, level); }

	public EnderDragonPart[] getSubEntities() { return parts; }
}
