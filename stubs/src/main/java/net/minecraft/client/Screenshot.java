// Host stand-in: writes the render target as a PNG to screenshots/NAME in the game dir.
package net.minecraft.client;

import java.io.*;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;

public final class Screenshot {
	/**
	 * downscale is ignored here; Minecraft's grab shrinks the image by it.
	 */
	public static void grab(File gameDirectory, String name, Minecraft.RenderTarget target, int downscale, Consumer<Component> messages) {
		File file = new File(gameDirectory, "screenshots/" + name);
		file.getParentFile().mkdirs();
		try {
			ImageIO.write(target.image(), "png", file);
			messages.accept(Component.literal("Saved screenshot as " + name));
		} catch (IOException e) {
			messages.accept(Component.literal("Couldn't save screenshot: " + e));
		}
	}
}
