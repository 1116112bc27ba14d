/*
 * Checks the builder's fallbacks: an unset rule takes page's second value (2) and an unset page
 * number the seventh buttons value (9). The texture stays null, and set values win.
 */
package bcf.guidebook;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BookThemeTest {
	@Test
	void unsetRuleAndPageNumberFollowPageEdgeAndButtonTextUnlessSet() {
		BookTheme fallback = BookTheme.builder().page(1, 2).buttons(3, 4, 5, 6, 7, 8, 9, 10).build();
		assertEquals(2, fallback.rule());
		assertEquals(9, fallback.pageNumber());
		assertNull(fallback.texture());
		BookTheme set = BookTheme.builder().page(1, 2).rule(11).pageNumber(12).build();
		assertEquals(11, set.rule());
		assertEquals(12, set.pageNumber());
	}
}
