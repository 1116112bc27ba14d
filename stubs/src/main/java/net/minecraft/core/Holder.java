// Host stand-in: a registry entry, in a tag when data/NS/tags/REGISTRY/PATH.json lists it.
package net.minecraft.core;

import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public record Holder<T>(Identifier id) {
	public boolean is(TagKey<T> tag) {
		JsonElement json = Resources.read("data/" + tag.location().namespace() + "/tags/" + tag.registry().location().path()
			+ "/" + tag.location().path() + ".json");
		return json != null && json.getAsJsonObject().getAsJsonArray("values").contains(new JsonPrimitive(id.toString()));
	}
}
