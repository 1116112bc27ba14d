// Host stand-in: one overworld and the recipes; 20 ticks a second until halt().
package net.minecraft.server;

import java.util.concurrent.locks.LockSupport;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel();
	private RecipeManager recipes;
	private volatile boolean running = true;

	public ServerLevel overworld() { return overworld; }
	public RecipeManager getRecipeManager() { return recipes; }
	/**
	 * The wait flag is ignored here; the game's halt(true) joins the server thread.
	 */
	public void halt(boolean wait) { running = false; }

	public void run() {
		recipes = new RecipeManager();
		ServerLifecycleEvents.SERVER_STARTED.invoke(this);
		for (long next = System.nanoTime(); running; LockSupport.parkNanos(next - System.nanoTime())) {
			next += 50_000_000;
			overworld.tick();
			ServerTickEvents.END_SERVER_TICK.invoke(this);
		}
	}
}
