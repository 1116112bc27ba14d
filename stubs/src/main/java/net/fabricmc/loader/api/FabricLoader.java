// Host stand-in: the game dir, and the mods that a fabric.mod.json on the class path names.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import net.minecraft.resources.Resources;
import net.minecraft.world.item.Items;
import org.slf4j.LoggerFactory;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final List<JsonObject> mods = new ArrayList<>();
	private Path gameDir = Path.of("").toAbsolutePath();

	public static FabricLoader getInstance() { return INSTANCE; }
	public Path getGameDir() { return gameDir; }

	public Path getConfigDir() {
		try {
			return Files.createDirectories(gameDir.resolve("config"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Registers the game's own entries, takes {@code --gameDir DIR} and finds the mods. */
	public void load(String[] args) throws IOException {
		Items.bootstrap();
		int dir = List.of(args).indexOf("--gameDir");
		if (dir >= 0) gameDir = Path.of(args[dir + 1]).toAbsolutePath();
		for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) mods.add(Resources.read(url).getAsJsonObject());
		LoggerFactory.getLogger("FabricLoader").info("Loading {} mods: {}", mods.size(), mods.stream().map(m -> m.get("id").getAsString()).toList());
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : mods) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			for (JsonElement name : all != null && all.has(key) ? all.getAsJsonArray(key) : new JsonArray()) {
				try {
					// Each call creates new instances from plain class-name strings. Fabric also
					// accepts object entries and member references, and keeps one instance per
					// entry.
					entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return entrypoints;
	}
}
