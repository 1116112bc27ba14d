// Host stand-in.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Warden extends Mob {
	public Warden(EntityType<? extends Warden> type, Level level) { super(type, level); }
}
