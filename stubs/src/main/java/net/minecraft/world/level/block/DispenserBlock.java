// Host stand-in: records the items that dispensers fire as projectiles.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.item.Item;

public final class DispenserBlock {
	public static final Set<Item> PROJECTILES = new LinkedHashSet<>();

	public static void registerProjectileBehavior(Item item) { PROJECTILES.add(item); }
}
