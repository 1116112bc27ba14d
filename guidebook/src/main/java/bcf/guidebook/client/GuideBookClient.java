/*
 * Client entry point that opens a book screen whenever a guide book item is used. When a system
 * property lists mod ids, a tick loop captures each page of each listed book and then stops the
 * client.
 */
package bcf.guidebook.client;

import bcf.guidebook.Book;
import bcf.guidebook.GuideBookItem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;

public final class GuideBookClient implements ClientModInitializer {
	// Screenshot hook: -Dbcf.guidebook.shots=modid[,modid,...] has the
	// client open each book, capture every page and stop once all are done.
	private static int shot = -1;
	/**
	 * shot is the current page index, or -1 while waiting to open a book. wait counts ticks, and
	 * mod indexes the id list.
	 */
	private static int wait;
	private static int mod;

	@Override
	public void onInitializeClient() {
		GuideBookItem.opener = book -> Minecraft.getInstance().gui.setScreen(new GuideBookScreen(book));
		String shots = System.getProperty("bcf.guidebook.shots");
		if (shots != null) {
			ClientTickEvents.END_CLIENT_TICK.register(mc -> bookShots(mc, shots.split(",")));
		}
	}

	private static void bookShots(Minecraft mc, String[] ids) {
		if (mod >= ids.length) {
			return;
		}
		String id = ids[mod];
		Book book = Book.of(id);
		if (shot < 0) {
			// Any tick that fails this check resets the counter, so the 40 ticks must come in a
			// row.
			if (book != null && mc.player != null && mc.gui.screen() == null && mc.gui.overlay() == null) {
				// Wait 40 idle ticks before opening the book.
				if (++wait >= 40) {
					wait = 0;
					shot = 0;
					mc.gui.setScreen(new GuideBookScreen(book, 0));
				}
			} else {
				wait = 0;
			}
		} else if (mc.gui.screen() instanceof GuideBookScreen screen) {
			// Toasts are cleared on every tick so they stay out of the capture.
			mc.gui.toastManager().clear();
			if (++wait < 10) {
				return;
			}
			wait = 0;
			// For example, shot 0 of id demo gives book_demo_<language>_01.png.
			Screenshot.grab(mc.gameDirectory, String.format("book_%s_%s_%02d.png", id,
					mc.getLanguageManager().getSelected(), shot + 1), mc.gameRenderer.mainRenderTarget(), 1, msg -> {
					});
			if (++shot < screen.pageCount()) {
				screen.turnTo(shot);
			} else if (++mod < ids.length) {
				shot = -1;
				mc.gui.setScreen(null);
			} else {
				mc.stop();
			}
		}
	}
}
