package bcf.guidebook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * The content a chapter is built from. Text sections carry a lang key and its format arguments.
 */
public sealed interface Section {
	/**
	 * The lang key the section shows, or null for a section without text.
	 */
	default String key() {
		// Text, Heading, Quote and ItemLine override this with their key component; Break and
		// Recipe keep null, which missingKeys drops.
		return null;
	}

	record Text(String key, Object... args) implements Section {
	}

	record Heading(String key) implements Section {
	}

	record Quote(String key) implements Section {
	}

	/**
	 * A row of item slots with a text beside them.
	 */
	record ItemLine(List<ItemStack> items, String key, Object... args) implements Section {
	}

	/**
	 * Ends the page: the next section starts a new one.
	 */
	record Break() implements Section {
	}

	/**
	 * A crafting grid, row by row, and the stack it gives.
	 */
	record Recipe(int width, List<ItemStack> grid, ItemStack result) implements Section {
	}
}
