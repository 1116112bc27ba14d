// Host stand-in: type, position, motion, UUID; the rest of its state lives in the tag it saves and loads.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Entity {
	private final EntityType<?> type;
	private final Level level;
	protected final CompoundTag data = new CompoundTag();
	private Vec3 pos = Vec3.ZERO, motion = Vec3.ZERO;
	private float yRot, xRot;
	private UUID uuid = UUID.randomUUID();
	private boolean removed;

	public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public Vec3 position() { return pos; }
	public double getX() { return pos.x(); }
	public double getY() { return pos.y(); }
	public double getZ() { return pos.z(); }
	public double getEyeY() { return pos.y() + type.height * 0.85; }
	public BlockPos blockPosition() { return BlockPos.containing(pos); }
	public void setPos(double x, double y, double z) { pos = new Vec3(x, y, z); }
	public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public Vec3 getDeltaMovement() { return motion; }
	public void setDeltaMovement(Vec3 motion) { this.motion = motion; }
	public UUID getUUID() { return uuid; }
	public Component getCustomName() { return (Component) data.get("CustomName"); }
	public void setCustomName(Component name) { data.put("CustomName", name); }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	public void tick() {}

	public AABB getBoundingBox() {
		double w = type.width / 2;
		return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + type.height, getZ() + w);
	}

	/**
	 * This spawns even an empty stack here; the game returns null for one.
	 */
	public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
		ItemEntity drop = new ItemEntity(level, getX(), getY(), getZ(), stack);
		level.addFreshEntity(drop);
		return drop;
	}

	/**
	 * Stores Vec3 and UUID objects directly, where the game writes number lists and an int array.
	 */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.putAll(data);
		tag.put("Pos", pos);
		tag.put("Motion", motion);
		tag.put("UUID", uuid);
		return tag;
	}

	/**
	 * Unknown keys are kept in data here, where the game's load ignores them.
	 */
	public void load(CompoundTag tag) {
		data.putAll(tag);
		if (data.remove("Pos") instanceof Vec3 p) pos = p;
		if (data.remove("Motion") instanceof Vec3 m) motion = m;
		if (data.remove("UUID") instanceof UUID id) uuid = id;
	}
}
