// Host stand-in: a mob that a player may tame and own.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Mob {
	public record EntityReference(UUID getUUID) {}

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

	public void tame(Player player) { data.put("Owner", player.getUUID()); }
	/**
	 * Only checks for an owner; the game reads a separate tame flag.
	 */
	public boolean isTame() { return data.contains("Owner"); }
	public EntityReference getOwnerReference() { return isTame() ? new EntityReference((UUID) data.get("Owner")) : null; }
}
