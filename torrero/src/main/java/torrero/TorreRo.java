/*
 * Mod entry point that registers three items and the thrown egg's entity type through static
 * fields, which run when the class is initialized and therefore before onInitialize. onInitialize
 * then loads the config, builds a creative tab listing the three items, lets dispensers fire both
 * egg items, hands off to DevSelfTest and logs the loaded settings. Each registry id comes from
 * id(), and item() attaches the item's registry key to its properties before the item is built.
 */
package torrero;

import bcf.guidebook.GuideBookItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.DispenserBlock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TorreRo implements ModInitializer {
	public static final String MOD_ID = "torrero";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final Item GUIDE_BOOK = item("guide_book",
		props -> new GuideBookItem(props.stacksTo(1), GuideBook.BOOK));

	/**
	 * Both egg items are CaptureEggItem instances that stack to 16, and the ultra egg differs here
	 * only by its epic rarity and forced enchantment glint.
	 */
	public static final Item CAPTURE_EGG = item("capture_egg",
		props -> new CaptureEggItem(props.stacksTo(16)));

	public static final Item ULTRA_CAPTURE_EGG = item("ultra_capture_egg",
		props -> new CaptureEggItem(props.stacksTo(16)
			.rarity(Rarity.EPIC)
			.component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

	/**
	 * Uses the same path, capture_egg, as the item, but in the entity type registry, so the two
	 * ids do not clash; the resource key passed to build matches the id it is registered under.
	 */
	public static final EntityType<ThrownCaptureEgg> CAPTURE_EGG_ENTITY = Registry.register(
		BuiltInRegistries.ENTITY_TYPE,
		id("capture_egg"),
		EntityType.Builder.<ThrownCaptureEgg>of(ThrownCaptureEgg::new, MobCategory.MISC)
			.noLootTable()
			.sized(0.25f, 0.25f)
			.clientTrackingRange(4)
			.updateInterval(10)
			.build(ResourceKey.create(Registries.ENTITY_TYPE, id("capture_egg")))
	);

	/** Data-driven deny list: entity types that can never be captured. */
	public static final TagKey<EntityType<?>> UNCATCHABLE =
		TagKey.create(Registries.ENTITY_TYPE, id("uncatchable"));

	/**
	 * Every id in the mod goes through here, so all share the torrero namespace.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		// Runs first so that the summary logged at the end reflects the file's values rather than
		// the defaults.
		Config.load();

		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id("main"),
			FabricCreativeModeTab.builder()
				.icon(() -> new ItemStack(CAPTURE_EGG))
				.title(Component.translatable("itemGroup.torrero"))
				.displayItems((ctx, out) -> {
					out.accept(GUIDE_BOOK);
					out.accept(CAPTURE_EGG);
					out.accept(ULTRA_CAPTURE_EGG);
				})
				.build());

		// Eggs can be fired from dispensers.
		DispenserBlock.registerProjectileBehavior(CAPTURE_EGG);
		DispenserBlock.registerProjectileBehavior(ULTRA_CAPTURE_EGG);

		DevSelfTest.register();

		// Reports the clamped accessor values, so the log shows what the game actually uses even
		// when the file holds out-of-range numbers.
		LOGGER.info("Capture Eggs ready (chance {}% halved every {} health, ultra {}%, mobs at or below {}% health)",
			Config.get().captureChance(), Config.get().halfChanceHealth(),
			Config.get().ultraCaptureChance(), Config.get().maxHealthPercent());
	}

	/**
	 * Sets the registry key on the properties before the factory runs, so each factory can chain
	 * further settings such as stack size and receives properties that already carry its id.
	 */
	private static Item item(String name, Function<Item.Properties, Item> factory) {
		Identifier id = id(name);
		return Registry.register(BuiltInRegistries.ITEM, id,
			factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
	}
}
