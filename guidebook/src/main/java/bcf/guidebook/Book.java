package bcf.guidebook;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * A registered guide book. Its id is also the namespace of its mod's lang and recipe files.
 */
public record Book(String id, BookTheme theme, Supplier<List<Chapter>> content) {
	private static final Map<String, Book> BOOKS = new HashMap<>();

	/**
	 * Registers the book under its id, replacing any earlier book of that id.
	 */
	public static Book of(String id, BookTheme theme, Supplier<List<Chapter>> content) {
		Book book = new Book(id, theme, content);
		BOOKS.put(id, book);
		return book;
	}

	/**
	 * The book registered under the id, or null if there is none.
	 */
	public static Book of(String id) {
		return BOOKS.get(id);
	}

	/**
	 * Built from the supplier on each call.
	 */
	public List<Chapter> chapters() {
		return content.get();
	}

	public String key(String name) {
		// For id "test" and name "intro" this gives "book.test.intro".
		return "book." + id + "." + name;
	}

	/**
	 * A recipe section from data/ID/recipe/NAME.json: a shaped pattern with its key, or a shapeless
	 * list of ingredients laid out up to three a row.
	 */
	public Section.Recipe recipe(String name) {
		// The recipe file must exist: read gives null for a missing one, and getAsJsonObject then
		// throws.
		JsonObject json = read("data/" + id + "/recipe/" + name + ".json").getAsJsonObject();
		List<ItemStack> grid = new ArrayList<>();
		int width;
		if (json.has("pattern")) {
			JsonArray rows = json.getAsJsonArray("pattern");
			// Rows are stored end to end and cut back into rows by width, so every row must be as
			// long as the first.
			width = rows.get(0).getAsString().length();
			for (JsonElement row : rows) {
				for (char c : row.getAsString().toCharArray()) {
					// A space is an empty slot; any other symbol must map to an item id string in
					// the key.
					grid.add(c == ' ' ? ItemStack.EMPTY : stack(json.getAsJsonObject("key").get(String.valueOf(c)), 1));
				}
			}
		} else {
			json.getAsJsonArray("ingredients").forEach(id -> grid.add(stack(id, 1)));
			// At most three a row: five ingredients give width 3, drawn as rows of 3 and 2.
			width = Math.min(grid.size(), 3);
		}
		JsonObject result = json.getAsJsonObject("result");
		return new Section.Recipe(width, grid, stack(result.get("id"), result.has("count") ? result.get("count").getAsInt() : 1));
	}

	/**
	 * Each key that the chapters use, as titles and sections, and that a language's
	 * assets/ID/lang/LANG.json lacks, as "LANG: KEY".
	 */
	public List<String> missingKeys(String[] langs) {
		List<String> keys = new ArrayList<>();
		for (Chapter chapter : chapters()) {
			keys.add(chapter.title());
			// Breaks and recipes give null keys and are dropped; a key used twice is listed twice.
			chapter.sections().stream().map(Section::key).filter(key -> key != null).forEach(keys::add);
		}
		List<String> missing = new ArrayList<>();
		for (String lang : langs) {
			JsonElement strings = read("assets/" + id + "/lang/" + lang + ".json");
			for (String key : keys) {
				// A language with no lang file lacks every key.
				if (strings == null || !strings.getAsJsonObject().has(key)) {
					missing.add(lang + ": " + key);
				}
			}
		}
		return missing;
	}

	private static ItemStack stack(JsonElement id, int count) {
		return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id.getAsString())), count);
	}

	private static JsonElement read(String path) {
		// ClassLoader paths take no leading slash; any jar or folder this loader sees can supply
		// the file.
		try (InputStream in = Book.class.getClassLoader().getResourceAsStream(path)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
