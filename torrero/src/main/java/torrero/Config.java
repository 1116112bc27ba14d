/*
 * Holds the mod's tuning values and keeps them in step with a pretty-printed JSON file in the
 * loader's config directory. load reads that file if it exists and swaps in the parsed Values only
 * when parsing gives a non-null result, then writes the current values back out. Other code reads
 * settings through get(), whose accessors clamp the raw fields. Any read, parse or write failure
 * is logged and the values already in memory stay in use.
 */
package torrero;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** JSON config in the config/ folder, generated with defaults on first launch. */
public final class Config {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static final class Values {
		int captureChance = 100;
		double halfChanceHealth = 30.0;
		int ultraCaptureChance = 100;
		int maxHealthPercent = 100;
		boolean ownerOnly = true;

		/**
		 * Clamps out-of-range file values, so 150 becomes 100 and -5 becomes 0.
		 */
		public int captureChance() { return Math.clamp(captureChance, 0, 100); }
		/**
		 * Values at or below 0.1, including zero and negatives, read back as 0.1.
		 */
		public double halfChanceHealth() { return Math.max(halfChanceHealth, 0.1); }
		public int ultraCaptureChance() { return Math.clamp(ultraCaptureChance, 0, 100); }
		/**
		 * The lower bound is 1 rather than 0, so a value of 0 reads back as 1.
		 */
		public int maxHealthPercent() { return Math.clamp(maxHealthPercent, 1, 100); }
		public boolean ownerOnly() { return ownerOnly; }
	}

	private static Values values = new Values();

	private Config() {
	}

	public static Values get() {
		return values;
	}

	static void set(Values v) {
		values = v;
	}

	public static void load() {
		Path file = FabricLoader.getInstance().getConfigDir().resolve(TorreRo.MOD_ID + ".json");
		try {
			if (Files.exists(file)) {
				Values loaded = GSON.fromJson(Files.readString(file), Values.class);
				// Gson returns null for an empty file, which leaves the current values in place
				// instead of nulling them.
				if (loaded != null) {
					values = loaded;
				}
			}
			// Writes the file back, with any missing keys filled in with defaults.
			Files.writeString(file, GSON.toJson(values));
		} catch (IOException | RuntimeException e) {
			TorreRo.LOGGER.warn("Could not read {}, using defaults: {}", file, e.toString());
		}
	}
}
