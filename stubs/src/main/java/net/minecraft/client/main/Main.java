// Host stand-in: the client's start; it creates the registered entity renderers once.
package net.minecraft.client.main;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public final class Main {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		FabricLoader loader = FabricLoader.getInstance();
		loader.load(args);
		Minecraft minecraft = new Minecraft(loader.getGameDir().toFile());
		loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		EntityRendererRegistry.PROVIDERS.values().forEach(provider -> provider.create(new EntityRendererProvider.Context()));
		minecraft.run();
	}
}
