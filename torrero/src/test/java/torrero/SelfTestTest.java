/*
 * Starts a server with the torrero.selftest property set and reads the summary file the run
 * writes. The last line must report some number of checks and zero failures.
 */
package torrero;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SelfTestTest {
	@Test
	void serverStartWithSelfTestReportsNoFailures(@TempDir Path dir) throws Exception {
		System.setProperty("torrero.selftest", "");
		Main.main(new String[] {"--gameDir", dir.toString()});
		List<String> summary = Files.readAllLines(dir.resolve("torrero-selftest/summary.txt"));
		// The whole summary becomes the failure message, so a failing run shows every line.
		assertTrue(summary.getLast().matches("RESULT: \\d+ checks, 0 failures"), String.join("\n", summary));
	}
}
