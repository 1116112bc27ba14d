// Host stand-in.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public record BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) implements HitResult {
	public Direction getDirection() { return direction; }
	public BlockPos getBlockPos() { return blockPos; }
}
