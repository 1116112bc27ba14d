// Host stand-in: a literal or translated text; %s, %1$s and %% format as in the game.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private Style style = Style.EMPTY;

	MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }

	public MutableComponent withStyle(UnaryOperator<Style> change) { style = change.apply(style); return this; }

	@Override
	public String getString() {
		if (args == null) return text;
		String format = Language.get(text);
		try {
			// String.format here also accepts %d and other specifiers, which the game's
			// translations reject.
			return String.format(Locale.ROOT, format, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
		} catch (IllegalFormatException e) {
			return format;
		}
	}
}
