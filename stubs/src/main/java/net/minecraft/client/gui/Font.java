// Host stand-in: a small java.awt font, measured and wrapped in GUI units.
package net.minecraft.client.gui;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.util.*;
import net.minecraft.network.chat.Component;

public class Font {
	private static final java.awt.Font AWT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);

	public int width(String text) { return (int) Math.ceil(AWT.getStringBounds(text, new FontRenderContext(null, true, false)).getWidth()); }
	public int width(Component text) { return width(text.getString()); }
	void draw(Graphics2D g, String text, int x, int y) { g.setFont(AWT); g.drawString(text, x, y + 7); }

	public List<Component> split(Component text, int width) {
		List<Component> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			// A word wider than the width stays whole on its line, where the game's splitter
			// breaks it.
			if (!line.isEmpty() && width(line + " " + word) > width) {
				lines.add(Component.literal(line));
				line = "";
			}
			line = line.isEmpty() ? word : line + " " + word;
		}
		lines.add(Component.literal(line));
		return lines;
	}
}
