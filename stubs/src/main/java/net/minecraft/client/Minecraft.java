// Host stand-in: the client, with a player in a client-side level. Ticks 20 times a second and draws the
// open screen into the main render target after each tick, until stop().
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
	/** The GUI is 480 x 270, drawn at twice that size. */
	public static final int WIDTH = 480, HEIGHT = 270, SCALE = 2;
	private static Minecraft instance;
	public final File gameDirectory;
	public final Font font = new Font();
	public final Gui gui = new Gui();
	public final GameRenderer gameRenderer = new GameRenderer();
	public final Level level = new Level(true);
	public final Player player = new Player(level, new GameProfile(UUID.randomUUID(), "Player"));
	private volatile boolean running = true;

	public Minecraft(File gameDirectory) {
		this.gameDirectory = gameDirectory;
		level.addFreshEntity(player);
		instance = this;
	}

	public static Minecraft getInstance() { return instance; }
	public Language getLanguageManager() { return new Language(); }
	public void stop() { running = false; }

	public void run() {
		for (long next = System.nanoTime(); running; LockSupport.parkNanos(next - System.nanoTime())) {
			next += 50_000_000;
			level.tick();
			ClientTickEvents.END_CLIENT_TICK.invoke(this);
			// Draws once after each tick with the mouse at -1, -1, where the game renders every
			// frame with the real cursor.
			if (gui.screen != null) {
				GuiGraphics graphics = new GuiGraphics(gameRenderer.target.image(), SCALE);
				graphics.fill(0, 0, WIDTH, HEIGHT, 0xFF202020);
				gui.screen.render(graphics, -1, -1, 0);
			}
		}
	}

	public final class Gui {
		private final List<Object> toasts = new ArrayList<>();
		private Screen screen;

		public Screen screen() { return screen; }
		public Object overlay() { return null; }
		public List<Object> toastManager() { return toasts; }

		public void setScreen(Screen screen) {
			this.screen = screen;
			// Unlike the game, the screen that is replaced gets no removal call.
			if (screen != null) screen.init(Minecraft.this, WIDTH, HEIGHT);
		}
	}

	public static final class GameRenderer {
		private final RenderTarget target = new RenderTarget(new BufferedImage(WIDTH * SCALE, HEIGHT * SCALE, BufferedImage.TYPE_INT_RGB));

		public RenderTarget mainRenderTarget() { return target; }
	}

	public record RenderTarget(BufferedImage image) {}
}
