// Host stand-in: a player of the given profile, not added to the world.
package net.fabricmc.fabric.api.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class FakePlayer extends Player {
	private FakePlayer(ServerLevel level, GameProfile profile) { super(level, profile); }

	/**
	 * A new player on each call in this stub; Fabric's get reuses one per level and profile.
	 */
	public static FakePlayer get(ServerLevel level, GameProfile profile) { return new FakePlayer(level, profile); }
}
