package bcf.guidebook.client;

import static org.junit.jupiter.api.Assertions.*;

import bcf.guidebook.*;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuideBookScreenTest {
	// Chapter a: a break on an empty page adds none, the second break starts page 2.
	// Chapter b: 30 lines of 9 + 5 gap fit 12 to a page of 170, so 3 pages.
	static final Book BOOK = Book.of("test", BookTheme.builder().build(), () -> List.of(
		new Chapter("a", ItemStack.EMPTY, Chapter.Side.RIGHT, List.of(new Section.Break(), new Section.Text("one"), new Section.Break(), new Section.Text("two"))),
		new Chapter("b", ItemStack.EMPTY, Chapter.Side.LEFT, Collections.nCopies(30, new Section.Text("line")))));

	@Test
	void missingKeysNamesEveryKeyALanguageLacks() {
		List<String> missing = BOOK.missingKeys(new String[] {"en_us"});
		// Every use is reported: titles a and b, one, two, and each of the 30 lines.
		assertEquals(34, missing.size());
		assertTrue(missing.containsAll(List.of("en_us: a", "en_us: one", "en_us: b", "en_us: line")));
	}

	@Test
	void bookItemOpensTheScreenOnTheClientOnlyAndItsTabsAndButtonsTurnPages(@TempDir Path dir) throws Exception {
		// Runs on a client tick after start; stop ends the loop after this tick, and a failed
		// assert propagates out of Main.main.
		ClientTickEvents.END_CLIENT_TICK.register(mc -> {
			GuideBookItem item = new GuideBookItem(new Item.Properties(), BOOK);
			item.use(new ServerLevel(), mc.player, InteractionHand.MAIN_HAND);
			assertNull(mc.gui.screen());
			item.use(mc.player.level(), mc.player, InteractionHand.MAIN_HAND);
			GuideBookScreen screen = (GuideBookScreen) mc.gui.screen();
			// Two pages for chapter a, three for b.
			assertEquals(5, screen.pageCount());
			// The panel is 232 x 230 in the middle of the 480 x 270 GUI: buttons at y 221, prev x 132, next x 326.
			assertFalse(screen.mouseClicked(140, 225, 0));
			assertTrue(screen.mouseClicked(330, 225, 0));
			assertEquals(1, screen.page);
			// Chapter b's tab is the first on the left edge, at x 98, y 28.
			assertTrue(screen.mouseClicked(100, 30, 0));
			// Chapter b starts after a's two pages.
			assertEquals(2, screen.page);
			screen.turnTo(4);
			// Next is off on the last page.
			assertFalse(screen.mouseClicked(330, 225, 0));
			assertEquals(4, screen.page);
			mc.stop();
		});
		Main.main(new String[] {"--gameDir", dir.toString()});
	}
}
