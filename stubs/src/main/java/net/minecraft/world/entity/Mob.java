// Host stand-in: dropping the leash drops a lead.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

	public boolean isPersistenceRequired() { return data.contains("PersistenceRequired"); }
	public void setPersistenceRequired() { data.put("PersistenceRequired", true); }
	public void setNoAi(boolean noAi) { data.put("NoAI", noAi); }
	/**
	 * Stores only the holder's UUID; broadcast is ignored.
	 */
	public void setLeashedTo(Entity holder, boolean broadcast) { data.put("leash", holder.getUUID()); }

	public void dropLeash() {
		if (data.remove("leash") != null) spawnAtLocation((ServerLevel) level(), new ItemStack(Items.LEAD));
	}
}
