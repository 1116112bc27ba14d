// Host stand-in: a shaped (pattern, key) or shapeless (ingredients) recipe from its JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class CraftingRecipe {
	private final boolean shaped;
	private final String shape;
	private final ItemStack result;

	/**
	 * Reads each key and ingredient as a single item id, while the game also accepts tags and
	 * lists of items.
	 */
	CraftingRecipe(JsonObject json) {
		shaped = json.has("pattern");
		List<ItemStack> items = new ArrayList<>();
		JsonArray rows = shaped ? json.getAsJsonArray("pattern") : json.getAsJsonArray("ingredients");
		for (JsonElement row : rows) {
			for (String id : shaped ? row.getAsString().split("") : new String[] {row.getAsString()}) {
				items.add(id.equals(" ") ? ItemStack.EMPTY : stack(shaped ? json.getAsJsonObject("key").get(id) : row, 1));
			}
		}
		shape = shape(CraftingInput.of(items.size() / rows.size(), rows.size(), items));
		JsonObject out = json.getAsJsonObject("result");
		result = stack(out.get("id"), out.has("count") ? out.get("count").getAsInt() : 1);
	}

	private static ItemStack stack(JsonElement id, int count) {
		return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id.getAsString())), count);
	}

	/** Shaped: the rows of the grid's filled part; shapeless: the items, sorted. */
	private String shape(CraftingInput in) {
		List<String> ids = in.items().stream().map(s -> s.isEmpty() ? "" : s.getItem().toString()).toList();
		if (!shaped) return ids.stream().filter(id -> !id.isEmpty()).sorted().toList().toString();
		int x0 = in.width(), x1 = -1, y0 = in.height(), y1 = -1;
		for (int i = 0; i < ids.size(); i++) {
			if (ids.get(i).isEmpty()) continue;
			x0 = Math.min(x0, i % in.width());
			x1 = Math.max(x1, i % in.width());
			y0 = Math.min(y0, i / in.width());
			y1 = Math.max(y1, i / in.width());
		}
		StringBuilder rows = new StringBuilder();
		for (int y = y0; y <= y1; y++, rows.append('/')) {
			for (int x = x0; x <= x1; x++) rows.append(ids.get(y * in.width() + x)).append(',');
		}
		return rows.toString();
	}

	/**
	 * Unlike the game, a mirrored shaped pattern does not match here.
	 */
	public boolean matches(CraftingInput input) { return shape(input).equals(shape); }
	public ItemStack assemble(CraftingInput input) { return result.copy(); }
}
