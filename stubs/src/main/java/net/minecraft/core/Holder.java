// Host stand-in: a registry entry, in a tag when data/NS/tags/REGISTRY/PATH.json lists it.
package net.minecraft.core;

import com.google.gson.*;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public record Holder<T>(Identifier id) {
	/** Each tag's values, read once. */
	private static final Map<TagKey<?>, JsonArray> TAGS = new ConcurrentHashMap<>();

	/**
	 * Entries that start with # (other tags) never match here, unlike the game, which expands
	 * them.
	 */
	public boolean is(TagKey<T> tag) {
		return TAGS.computeIfAbsent(tag, t -> {
			JsonElement json = Resources.read("data/" + t.location().namespace() + "/tags/" + t.registry().location().path() + "/" + t.location().path() + ".json");
			return json == null ? new JsonArray() : json.getAsJsonObject().getAsJsonArray("values");
		}).contains(new JsonPrimitive(id.toString()));
	}
}
