/*
 * Starts the client with guide book screenshots turned on for this mod and opens the book. It then
 * expects the screenshots folder to hold exactly one PNG per page, each named with a two-digit
 * page number.
 */
package torrero;

import static org.junit.jupiter.api.Assertions.*;

import bcf.guidebook.client.GuideBookScreen;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreenshotTest {
	@Test
	void clientWritesOnePictureAPageThenStops(@TempDir Path dir) throws Exception {
		System.setProperty("bcf.guidebook.shots", "torrero");
		Main.main(new String[] {"--gameDir", dir.toString()});
		GuideBookScreen screen = new GuideBookScreen(GuideBook.BOOK);
		Minecraft.getInstance().gui.setScreen(screen);
		List<String> expected = new ArrayList<>();
		for (int page = 1; page <= screen.pageCount(); page++) {
			// Page 3 gives book_torrero_en_us_03.png. The two digits make the sorted file names
			// follow page order, so the two lists can be compared directly.
			expected.add(String.format("book_torrero_en_us_%02d.png", page));
		}
		try (var shots = Files.list(dir.resolve("screenshots"))) {
			assertEquals(expected, shots.map(p -> p.getFileName().toString()).sorted().toList());
		}
	}
}
