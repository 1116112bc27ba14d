/*
 * Splits a book's chapters into pages and draws the current page: a themed panel with chapter
 * tabs, the sections, page buttons and a page number. Clicks turn pages. init must run before
 * render or mouseClicked, since it fills pages, computes the panel position and clamps page.
 * render, mouseClicked and tab share the pages list, the page index and the positions init
 * computed. draw serves both passes: with null graphics it only measures, so the heights that lay
 * out a page are the same heights that render paints.
 */
package bcf.guidebook.client;

import static bcf.guidebook.BookStyle.*;

import bcf.guidebook.Book;
import bcf.guidebook.BookStyle;
import bcf.guidebook.BookTheme;
import bcf.guidebook.Chapter;
import bcf.guidebook.Section;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

/**
 * The open book: a panel in the book's theme with the chapter title, the page's sections, page
 * buttons and number, and a tab per chapter on the panel's left or right edge.
 */
public class GuideBookScreen extends Screen {
	private final BookTheme theme;
	private final List<Chapter> chapters;
	/**
	 * Every page of every chapter, in order, as laid out by init.
	 */
	private final List<Page> pages = new ArrayList<>();
	/**
	 * Index into pages. The constructor's value is not checked until init clamps it through
	 * turnTo.
	 */
	int page;
	/**
	 * Panel top left and the y of the button row. init computes them from the screen size, and
	 * render, mouseClicked, button and tab read them.
	 */
	private int left, top, buttonY;

	/**
	 * chapter is an index into chapters. sections is the slice of that chapter shown on the page,
	 * with breaks left out.
	 */
	private record Page(int chapter, List<Section> sections) {
	}

	public GuideBookScreen(Book book) {
		this(book, 0);
	}

	public GuideBookScreen(Book book, int page) {
		super(Component.literal(book.id()));
		this.theme = book.theme();
		// The supplier runs once here, so the chapter list stays the same for this screen even
		// when init runs again.
		this.chapters = book.chapters();
		this.page = page;
	}

	public int pageCount() {
		return pages.size();
	}

	public void turnTo(int page) {
		// Math.clamp throws when min > max, so the upper bound is kept at 0 or more when there are
		// no pages.
		this.page = Math.clamp(page, 0, Math.max(pages.size() - 1, 0));
	}

	@Override
	protected void init() {
		left = (width - PANEL_W) / 2;
		top = (height - PANEL_H) / 2;
		// Centres the buttons vertically in the footer strip, which sits inside the page margin at
		// the panel's bottom.
		buttonY = top + PANEL_H - PAGE_MARGIN - FOOTER_H + (FOOTER_H - BUTTON_H) / 2;
		// Layout restarts each time init runs, so pages from an earlier layout are dropped.
		pages.clear();
		for (int c = 0; c < chapters.size(); c++) {
			List<Section> sections = new ArrayList<>();
			// Every chapter opens at least one page, even with no sections, so each tab has a page
			// to jump to.
			pages.add(new Page(c, sections));
			int y = 0;
			for (Section section : chapters.get(c).sections()) {
				int h = draw(null, section, 0, 0);
				// A break, or a section that does not fit, starts a new page unless this one is empty.
				if (y > 0 && (section instanceof Section.Break || y + h > CONTENT_H)) {
					// Page keeps this list by reference, so the adds below fill the newest page.
					sections = new ArrayList<>();
					pages.add(new Page(c, sections));
					y = 0;
				}
				// A section taller than the content area still goes on an empty page, because the
				// split above needs y > 0.
				if (!(section instanceof Section.Break)) {
					sections.add(section);
					// y counts the gap after each section. For example, with height 9, gap 5 and
					// 170 of content, twelve sections bring y to 168, and the thirteenth (168 + 9
					// > 170) opens a new page.
					y += h + GAP;
				}
			}
		}
		// Brings a page given to the constructor, or kept from an earlier layout, into the new
		// page count.
		turnTo(page);
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		Page shown = pages.get(page);
		// Tabs are painted before the panel, so the panel's border lies over their inner edge.
		for (int c = 0; c < chapters.size(); c++) {
			int[] tab = tab(c);
			// A tab is lit for the chapter of the shown page, or while the mouse is over it.
			boolean lit = c == shown.chapter() || inside(mouseX, mouseY, tab[0], tab[1], TAB_W, TAB_H);
			g.fill(tab[0], tab[1] - 1, tab[0] + TAB_W, tab[1] + TAB_H + 1, theme.border());
			g.fill(tab[0] + 1, tab[1], tab[0] + TAB_W - 1, tab[1] + TAB_H, lit ? theme.tabHover() : theme.tab());
			g.renderItem(chapters.get(c).icon(), tab[0] + (TAB_W - 16) / 2, tab[1] + (TAB_H - 16) / 2);
		}
		int right = left + PANEL_W, bottom = top + PANEL_H;
		g.fill(left - 1, top - 1, right + 1, bottom + 1, theme.border());
		g.fill(left, top, right, bottom, theme.panel());
		if (theme.texture() != null) {
			g.blit(theme.texture(), left, top, PANEL_W, PANEL_H);
		}
		// Light top and left edges against shadowed bottom and right edges frame the panel.
		g.fill(left, top, right, top + 1, theme.light());
		g.fill(left, top, left + 1, bottom, theme.light());
		g.fill(left, bottom - 1, right, bottom, theme.shadow());
		g.fill(right - 1, top, right, bottom, theme.shadow());

		// The page area is the header plus CONTENT_H, the same height init filled sections into.
		int pageBottom = top + PAGE_MARGIN + HEADER_H + CONTENT_H;
		g.fill(left + PAGE_MARGIN - 1, top + PAGE_MARGIN - 1, right - PAGE_MARGIN + 1, pageBottom + 1, theme.pageEdge());
		g.fill(left + PAGE_MARGIN, top + PAGE_MARGIN, right - PAGE_MARGIN, pageBottom, theme.page());
		int x = left + PAGE_MARGIN + TEXT_MARGIN;
		int y = top + PAGE_MARGIN;
		g.drawString(font, BookStyle.translated(chapters.get(shown.chapter()).title()), x, y + 6, theme.title(), false);
		g.fill(x, y + HEADER_H - 3, x + TEXT_W, y + HEADER_H - 2, theme.rule());
		y += HEADER_H;
		for (Section section : shown.sections()) {
			// Adds each section's height plus GAP, the same sums init measured, so the sections
			// land where the layout expected.
			y += draw(g, section, x, y) + GAP;
		}

		// A button is on only when there is a page in its direction.
		button(g, "<", left + PAGE_MARGIN, page > 0, mouseX, mouseY);
		button(g, ">", right - PAGE_MARGIN - BUTTON_W, page < pages.size() - 1, mouseX, mouseY);
		// Shown 1-based, for example "2 / 5" on index 1 of five pages.
		g.drawCenteredString(font, BookStyle.styled(Component.literal((page + 1) + " / " + pages.size())),
				left + PANEL_W / 2, buttonY + 5, theme.pageNumber());
	}

	/**
	 * A tab opens its chapter's first page; a button that is on turns the page.
	 */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Tabs are checked before the buttons. Pages are in chapter order, so the first match is
		// the chapter's first page, and init gives every chapter a page.
		for (int c = 0; c < chapters.size(); c++) {
			int[] tab = tab(c);
			if (inside(mouseX, mouseY, tab[0], tab[1], TAB_W, TAB_H)) {
				for (int p = 0; p < pages.size(); p++) {
					if (pages.get(p).chapter() == c) {
						turnTo(p);
						return true;
					}
				}
			}
		}
		// These are the same conditions as render's on flag, so a dimmed button ignores the click.
		// For example, next on the last page falls through to false.
		if (page > 0 && inside(mouseX, mouseY, left + PAGE_MARGIN, buttonY, BUTTON_W, BUTTON_H)) {
			turnTo(page - 1);
			return true;
		}
		if (page < pages.size() - 1 && inside(mouseX, mouseY, left + PANEL_W - PAGE_MARGIN - BUTTON_W, buttonY, BUTTON_W, BUTTON_H)) {
			turnTo(page + 1);
			return true;
		}
		return false;
	}

	/**
	 * Draws the section with its top left at x, y and returns its height; without graphics it only
	 * measures.
	 */
	private int draw(GuiGraphics g, Section section, int x, int y) {
		// A pattern switch over the sealed interface with no default, so a new Section type will
		// not compile until it gets a case here.
		return switch (section) {
			case Section.Heading heading -> {
				if (g != null) {
					g.drawString(font, BookStyle.translated(heading.key()), x, y + 1, theme.heading(), false);
				}
				// A fixed height: heading text is not wrapped.
				yield HEADING_LINE;
			}
			case Section.Text text -> text(g, BookStyle.translated(text.key(), text.args()), x, y, TEXT_W, theme.body());
			case Section.Quote quote -> {
				// Indented by TEXT_MARGIN, with a two-pixel bar in that indent down the text's
				// height.
				int h = text(g, BookStyle.translated(quote.key()), x + TEXT_MARGIN, y, TEXT_W - TEXT_MARGIN, theme.soft());
				if (g != null) {
					g.fill(x + 1, y, x + 3, y + h - 1, theme.rule());
				}
				yield h;
			}
			case Section.ItemLine line -> {
				// Slot row width plus a margin. For example, three slots of 18 and a margin of 6
				// give 60, and the text wraps to what is left of TEXT_W.
				int w = line.items().size() * SLOT_SIZE + TEXT_MARGIN;
				MutableComponent text = BookStyle.translated(line.key(), line.args());
				// Measured first so the text can be centred on the slots. One line of 9 beside an
				// 18-high slot starts (18 - 9) / 2 = 4 lower. Taller text starts level with the
				// slots.
				int h = text(null, text, 0, 0, TEXT_W - w, 0);
				for (int i = 0; i < line.items().size(); i++) {
					slot(g, line.items().get(i), x + i * SLOT_SIZE, y);
				}
				text(g, text, x + w, y + Math.max(0, (SLOT_SIZE - h) / 2), TEXT_W - w, theme.body());
				yield Math.max(SLOT_SIZE, h);
			}
			case Section.Recipe recipe -> {
				// Rounds up. For example, 5 stacks at width 3 give (5 + 2) / 3 = 2 rows.
				int rows = (recipe.grid().size() + recipe.width() - 1) / recipe.width();
				for (int i = 0; i < recipe.grid().size(); i++) {
					// i % width gives the column and i / width the row.
					slot(g, recipe.grid().get(i), x + i % recipe.width() * SLOT_SIZE, y + i / recipe.width() * SLOT_SIZE);
				}
				int arrow = x + recipe.width() * SLOT_SIZE + 6, middle = y + rows * SLOT_SIZE / 2;
				if (g != null) {
					g.fill(arrow, middle - 1, arrow + 10, middle + 1, theme.arrow());
					// Four columns 8, 6, 4 and 2 pixels high, centred on middle, form the arrow
					// head.
					for (int i = 0; i < 4; i++) {
						g.fill(arrow + 10 + i, middle - 4 + i, arrow + 11 + i, middle + 4 - i, theme.arrow());
					}
				}
				// The result slot starts 20 right of the arrow's start and is centred on the
				// grid's middle.
				slot(g, recipe.result(), arrow + 20, middle - SLOT_SIZE / 2);
				// Only the grid's height counts. The result slot is centred within it.
				yield rows * SLOT_SIZE;
			}
			case Section.Break pageBreak -> 0;
		};
	}

	private int text(GuiGraphics g, Component text, int x, int y, int width, int color) {
		// The loop stops at once when g is null, so a measuring call only counts lines for the
		// height.
		List<Component> lines = font.split(text, width);
		for (int i = 0; g != null && i < lines.size(); i++) {
			g.drawString(font, lines.get(i), x, y + i * TEXT_LINE, color, false);
		}
		return lines.size() * TEXT_LINE;
	}

	private void slot(GuiGraphics g, ItemStack stack, int x, int y) {
		if (g != null) {
			g.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, theme.slotEdge());
			g.fill(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, theme.slot());
			g.renderItem(stack, x + 1, y + 1);
			g.renderItemDecorations(font, stack, x + 1, y + 1);
		}
	}

	private void button(GuiGraphics g, String label, int x, boolean on, int mouseX, int mouseY) {
		int y = buttonY;
		g.fill(x - 1, y - 1, x + BUTTON_W + 1, y + BUTTON_H + 1, theme.buttonEdge());
		if (on) {
			g.fill(x, y, x + BUTTON_W, y + BUTTON_H, theme.buttonLight());
			// The shadow fill is offset by one pixel, leaving a light line on the top and left
			// before the face is filled inset.
			g.fill(x + 1, y + 1, x + BUTTON_W, y + BUTTON_H, theme.buttonShadow());
		}
		boolean hover = inside(mouseX, mouseY, x, y, BUTTON_W, BUTTON_H);
		// Face colour: the off colour when there is no page that way, otherwise hover or plain.
		g.fill(x + 1, y + 1, x + BUTTON_W - 1, y + BUTTON_H - 1, !on ? theme.buttonOff() : hover ? theme.buttonHover() : theme.button());
		g.drawCenteredString(font, BookStyle.styled(Component.literal(label)), x + BUTTON_W / 2, y + 5,
				on ? theme.buttonText() : theme.buttonTextOff());
	}

	/**
	 * The top left of the chapter's tab: on the edge that its side names, below the earlier tabs of
	 * that side.
	 */
	private int[] tab(int chapter) {
		Chapter.Side side = chapters.get(chapter).side();
		// Counts earlier chapters on the same side, so each side stacks its own tabs. For sides
		// RIGHT, LEFT, RIGHT, the third chapter has one before it and sits one TAB_H + TAB_GAP
		// lower.
		long before = chapters.subList(0, chapter).stream().filter(c -> c.side() == side).count();
		return new int[] {side == Chapter.Side.LEFT ? left - TAB_W : left + PANEL_W, top + PAGE_MARGIN + (int) before * (TAB_H + TAB_GAP)};
	}

	private static boolean inside(double mouseX, double mouseY, int x, int y, int w, int h) {
		// Half-open: x + w and y + h lie outside.
		return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
	}
}
