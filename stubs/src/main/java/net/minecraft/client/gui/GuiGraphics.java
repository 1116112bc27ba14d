// Host stand-in: paints with java.awt into an image; an item icon is a plain square.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final Graphics2D g;

	public GuiGraphics(BufferedImage image, int scale) {
		g = image.createGraphics();
		g.scale(scale, scale);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		g.setColor(new Color(color, true));
		g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	/**
	 * The shadow flag is ignored, where the game draws a dark offset copy first when it is true.
	 */
	public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
		g.setColor(new Color(color, true));
		font.draw(g, text.getString(), x, y);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color, true);
	}

	public void renderItem(ItemStack stack, int x, int y) {
		if (!stack.isEmpty()) fill(x + 1, y + 1, x + 15, y + 15, 0xFF808080 | stack.getItem().toString().hashCode() & 0x7F7F7F);
	}

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
		Component count = Component.literal(String.valueOf(stack.getCount()));
		if (stack.getCount() > 1) drawString(font, count, x + 17 - font.width(count), y + 9, 0xFF000000, true);
	}

	/** Draws assets/NAMESPACE/PATH from the class path over the area. */
	public void blit(Identifier texture, int x, int y, int width, int height) {
		try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream("assets/" + texture.namespace() + "/" + texture.path())) {
			// A missing texture draws nothing, where the game shows its missing-texture pattern.
			if (in != null) g.drawImage(ImageIO.read(in), x, y, width, height, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
