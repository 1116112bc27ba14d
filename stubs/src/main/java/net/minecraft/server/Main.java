// Host stand-in: the dedicated server's start.
package net.minecraft.server;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class Main {
	public static void main(String[] args) throws Exception {
		FabricLoader.getInstance().load(args);
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		new MinecraftServer().run();
	}
}
