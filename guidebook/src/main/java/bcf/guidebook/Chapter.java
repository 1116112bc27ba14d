package bcf.guidebook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * A chapter of a book: its title, tab icon, page side and sections.
 */
public record Chapter(String title, ItemStack icon, Side side, List<Section> sections) {
	/**
	 * Which page of the open spread the chapter is placed on.
	 */
	public enum Side {
		LEFT,
		RIGHT
	}
}
