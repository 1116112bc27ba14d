// Host stand-in: en_us, read from every mod's assets/*/lang/en_us.json.
package net.minecraft.locale;

import java.util.*;
import net.minecraft.resources.Resources;

public final class Language {
	private static final Map<String, String> STRINGS = new HashMap<>();

	static {
		// Only en_us loads here, whatever language is selected.
		Resources.list("assets", "lang").forEach((id, json) -> {
			if (id.path().equals("en_us")) json.getAsJsonObject().entrySet().forEach(e -> STRINGS.put(e.getKey(), e.getValue().getAsString()));
		});
	}

	public static String get(String key) { return STRINGS.getOrDefault(key, key); }
	public String getSelected() { return "en_us"; }
}
