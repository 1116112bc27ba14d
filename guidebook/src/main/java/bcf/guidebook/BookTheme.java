/*
 * Bundles an optional background texture with the colour ints used for each part of the book UI,
 * and a builder that starts from a grey-and-paper default palette. Callers override colours in
 * groups through chained setters, then call build. Two colours, rule and pageNumber, have no
 * default of their own and fall back to pageEdge and buttonText.
 */
package bcf.guidebook;

import net.minecraft.resources.Identifier;

/**
 * Color and texture palette for one book UI look. Use {@link #builder()} for
 * overrides such as a custom book background texture.
 */
public record BookTheme(Identifier texture,
		int panel, int border, int light, int shadow,
		int tab, int tabHover,
		int page, int pageEdge, int rule,
		int title, int heading, int body, int soft,
		int slot, int slotEdge, int arrow,
		int button, int buttonHover, int buttonOff, int buttonEdge, int buttonLight, int buttonShadow,
		int buttonText, int buttonTextOff,
		int pageNumber) {

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		/**
		 * Stays null unless texture is called, and build passes it through unchanged.
		 */
		private Identifier texture;
		/**
		 * Every default below has 0xFF in its top byte, which is the alpha channel in Minecraft's
		 * ARGB colour ints.
		 */
		private int panel = 0xFF6E7480;
		private int border = 0xFF000000;
		private int light = 0xFF9AA0AC;
		private int shadow = 0xFF454A54;
		private int tab = 0xFF565B66;
		private int tabHover = 0xFF8A909C;
		private int page = 0xFFF6F3EC;
		private int pageEdge = 0xFFB4B0A6;
		/**
		 * Boxed so that build can tell an unset rule apart from every int colour and fall back to
		 * pageEdge.
		 */
		private Integer rule;
		private int title = 0xFF202020;
		private int heading = 0xFF3A3A8A;
		private int body = 0xFF303030;
		private int soft = 0xFF6A6A6A;
		private int slot = 0xFFE4E1D8;
		private int slotEdge = 0xFF9C988E;
		private int arrow = 0xFF7A766C;
		private int button = 0xFF4E535E;
		private int buttonHover = 0xFF6A7080;
		private int buttonOff = 0xFF7C818C;
		private int buttonEdge = 0xFF22252B;
		private int buttonLight = 0xFF8E94A0;
		private int buttonShadow = 0xFF33373F;
		private int buttonText = 0xFFFFFFFF;
		private int buttonTextOff = 0xFFB8BCC4;
		/**
		 * Boxed for the same reason as rule, so an unset value falls back to buttonText.
		 */
		private Integer pageNumber;

		private Builder() {
		}

		public Builder texture(Identifier texture) {
			this.texture = texture;
			return this;
		}

		/**
		 * Sets three colours in one call, and like every setter returns this so calls can chain.
		 */
		public Builder panel(int panel, int light, int shadow) {
			this.panel = panel;
			this.light = light;
			this.shadow = shadow;
			return this;
		}

		public Builder border(int border) {
			this.border = border;
			return this;
		}

		public Builder tabs(int tab, int tabHover) {
			this.tab = tab;
			this.tabHover = tabHover;
			return this;
		}

		public Builder page(int page, int pageEdge) {
			this.page = page;
			this.pageEdge = pageEdge;
			return this;
		}

		/**
		 * Once set, this value wins over pageEdge whatever order page and rule are called in.
		 */
		public Builder rule(int rule) {
			this.rule = rule;
			return this;
		}

		public Builder ink(int title, int heading, int body, int soft) {
			this.title = title;
			this.heading = heading;
			this.body = body;
			this.soft = soft;
			return this;
		}

		public Builder slots(int slot, int slotEdge, int arrow) {
			this.slot = slot;
			this.slotEdge = slotEdge;
			this.arrow = arrow;
			return this;
		}

		/**
		 * Parameters map by position: hover to buttonHover, off to buttonOff, and so on through
		 * textOff to buttonTextOff.
		 */
		public Builder buttons(int button, int hover, int off, int edge, int light, int shadow,
				int text, int textOff) {
			this.button = button;
			this.buttonHover = hover;
			this.buttonOff = off;
			this.buttonEdge = edge;
			this.buttonLight = light;
			this.buttonShadow = shadow;
			this.buttonText = text;
			this.buttonTextOff = textOff;
			return this;
		}

		public Builder pageNumber(int pageNumber) {
			this.pageNumber = pageNumber;
			return this;
		}

		/**
		 * Fallbacks resolve here, using the final pageEdge and buttonText. For example,
		 * page(0xFFF6F3EC, 0xFF112233) with no rule call gives a rule of 0xFF112233.
		 */
		public BookTheme build() {
			return new BookTheme(texture,
					panel, border, light, shadow,
					tab, tabHover,
					page, pageEdge, rule != null ? rule : pageEdge,
					title, heading, body, soft,
					slot, slotEdge, arrow,
					button, buttonHover, buttonOff, buttonEdge, buttonLight, buttonShadow,
					buttonText, buttonTextOff,
					pageNumber != null ? pageNumber : buttonText);
		}
	}
}
