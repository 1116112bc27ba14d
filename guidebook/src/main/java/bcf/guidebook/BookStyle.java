/*
 * Holds the fixed layout sizes and the font for the guide book UI, plus two helpers that tag a
 * text component with that font.
 */
package bcf.guidebook;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.MutableComponent;

/**
 * Shared font and sizing constants for the guide book UI.
 */
public final class BookStyle {
	public static final FontDescription FONT = FontDescription.DEFAULT;
	public static final int HEADING_LINE = 10;
	public static final int TEXT_LINE = 9;
	public static final int GAP = 5;
	public static final int PANEL_W = 232;
	public static final int PANEL_H = 230;
	public static final int TAB_W = 26;
	public static final int TAB_H = 24;
	public static final int TAB_GAP = 3;
	public static final int PAGE_MARGIN = 8;
	public static final int TEXT_MARGIN = 6;
	public static final int HEADER_H = 20;
	public static final int FOOTER_H = 24;
	/**
	 * The panel width minus the page and text margins on both sides: 232 - 2*8 - 2*6 = 204.
	 */
	public static final int TEXT_W = PANEL_W - 2 * PAGE_MARGIN - 2 * TEXT_MARGIN;
	/**
	 * The panel height minus the header, the footer and both page margins: 230 - 20 - 24 - 2*8 =
	 * 170.
	 */
	public static final int CONTENT_H = PANEL_H - HEADER_H - FOOTER_H - 2 * PAGE_MARGIN;
	public static final int SLOT_SIZE = 18;
	public static final int BUTTON_W = 22;
	public static final int BUTTON_H = 18;

	private BookStyle() {
	}

	public static MutableComponent styled(MutableComponent text) {
		// Only the font of the text's current style is replaced, so any other formatting already
		// on the text stays.
		return text.withStyle(style -> style.withFont(FONT));
	}

	public static MutableComponent translated(String key, Object... args) {
		return styled(Component.translatable(key, args));
	}
}
