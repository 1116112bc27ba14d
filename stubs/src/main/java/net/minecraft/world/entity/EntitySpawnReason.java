// Host stand-in.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
	COMMAND, SPAWN_ITEM_USE
}
