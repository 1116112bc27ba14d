package bcf.guidebook;

import java.util.function.Consumer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * The guide book item. Each registered item carries the {@link Book} it opens
 * on the client. The item dispatches its book through {@link #opener}.
 */
public class GuideBookItem extends Item {
	/**
	 * Defaults to doing nothing, so using the item opens nothing until a client sets this.
	 */
	public static Consumer<Book> opener = book -> {
	};

	private final Book book;

	public GuideBookItem(Properties properties, Book book) {
		super(properties);
		this.book = book;
	}

	public Book book() {
		return book;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Only the client side dispatches; the server still reports success so the use is consumed
		// on both sides.
		if (level.isClientSide()) {
			opener.accept(book);
		}
		return InteractionResult.SUCCESS;
	}
}
