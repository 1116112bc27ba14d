// Host stand-in: the server's world; forced chunks are entity-ticking.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final Set<List<Integer>> forced = new HashSet<>();

	public ServerLevel() { super(false); }

	public void setChunkForced(int x, int z, boolean force) {
		if (force) forced.add(List.of(x, z));
		else forced.remove(List.of(x, z));
	}

	/**
	 * Only forced chunks tick entities here; in the game, chunks loaded by players do too.
	 */
	public boolean isPositionEntityTicking(BlockPos pos) { return forced.contains(List.of(pos.getX() >> 4, pos.getZ() >> 4)); }
}
