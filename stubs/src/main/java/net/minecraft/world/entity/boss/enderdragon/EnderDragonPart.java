// Host stand-in.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;

public class EnderDragonPart extends Entity {
	public final EnderDragon parentMob;

	public EnderDragonPart(EnderDragon parent) {
		super(parent.getType(), parent.level());
		parentMob = parent;
	}
}
