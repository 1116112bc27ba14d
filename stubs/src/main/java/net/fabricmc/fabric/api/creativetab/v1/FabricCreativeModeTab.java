// Host stand-in: a creative tab and its builder; it lists the items its generator gives.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public final class FabricCreativeModeTab {
	private Supplier<ItemStack> icon;
	private Component title;
	private BiConsumer<Object, Consumer<Item>> generator;

	public static FabricCreativeModeTab builder() { return new FabricCreativeModeTab(); }
	public FabricCreativeModeTab icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
	public FabricCreativeModeTab title(Component title) { this.title = title; return this; }
	public FabricCreativeModeTab displayItems(BiConsumer<Object, Consumer<Item>> generator) { this.generator = generator; return this; }
	public FabricCreativeModeTab build() { return this; }

	public List<ItemStack> getDisplayItems() {
		List<ItemStack> items = new ArrayList<>();
		// The generator gets null as its display parameters here, where the game passes a real
		// parameters object.
		generator.accept(null, item -> items.add(new ItemStack(item)));
		return items;
	}
}
