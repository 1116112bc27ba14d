// Host stand-in: calls its handlers in the order they registered.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Consumer;

public final class Event<A> {
	private final List<Consumer<A>> handlers = new ArrayList<>();

	public void register(Consumer<A> handler) { handlers.add(handler); }
	public void invoke(A arg) { handlers.forEach(h -> h.accept(arg)); }
}
