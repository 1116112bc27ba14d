/*
 * Boots a dedicated server once for the whole class, then checks what the mod did during that run.
 * A thrown egg catches a cow into a cow spawn egg, the mod's items are registered and its creative
 * tab lists them in order, and the config file is written with defaults and clamped on reload.
 * Static fields carry the level, the cow and the tick count from the server callbacks to the test
 * methods.
 */
package torrero;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {
	/**
	 * A single temporary game directory for every test, because the server runs only once for the
	 * class.
	 */
	@TempDir
	static Path dir;
	static ServerLevel level;
	static Cow cow;
	static int ticks;

	/** A player facing south throws an egg from the hand at a cow 5 blocks away; the server ticks until it is gone. */
	@BeforeAll
	static void start() throws Exception {
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			level = server.overworld();
			// Sure odds, as in the self-test, so the catch does not hang on the roll.
			Config.Values sure = new Config.Values();
			// With halfChanceHealth at 1e9, the health factor in chance() is 0.5 to the power of
			// nearly zero. For a cow at 10 health, 10/1e9 gives a factor of about 0.999999993,
			// which rounding removes.
			sure.halfChanceHealth = 1e9;
			// This is set before the cow exists or the egg is thrown, so the catch uses these
			// values.
			Config.set(sure);
			cow = EntityTypes.COW.create(level, EntitySpawnReason.COMMAND);
			// The cow stands at z 5.5 and the player at z 0.5, both at y 100, so they are five
			// blocks apart. Yaw 0 faces the player south, toward positive z.
			cow.snapTo(0.5, 100, 5.5, 0, 0);
			level.addFreshEntity(cow);
			FakePlayer player = FakePlayer.get(level, new GameProfile(UUID.randomUUID(), "thrower"));
			player.snapTo(0.5, 100, 0.5, 0, 0);
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TorreRo.CAPTURE_EGG, 2));
			TorreRo.CAPTURE_EGG.use(level, player, InteractionHand.MAIN_HAND);
			// Two eggs in hand and one left shows that use took exactly one.
			assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
		});
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// ticks grows only while the cow is still there, because || skips ++ticks once
			// isRemoved is true. The 40th tick is the limit if the cow is never caught.
			if (cow.isRemoved() || ++ticks == 40) {
				server.halt(false);
			}
		});
		// The test methods below read the static fields that this run leaves behind.
		Main.main(new String[] {"--gameDir", dir.toString()});
	}

	@Test
	void eggThrownFromTheHandFliesAndCatchesTheMob() {
		// ticks counts the tick ends at which the cow was still present. So ticks > 1 means the
		// cow outlived the first two ticks and the egg had to fly before the catch.
		assertTrue(cow.isRemoved() && ticks > 1, "after " + ticks + " ticks");
		// The egg drops where the mob was, so the test looks for a cow spawn egg item within 2
		// blocks of the cow's last block.
		assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(cow.blockPosition()).inflate(2)).stream()
			.anyMatch(drop -> drop.getItem().is(Items.COW_SPAWN_EGG)));
	}

	@Test
	void startRegistersTheItemsAndTheTabListsThemInOrder() {
		// The registry must return the very instance held in the static field.
		assertSame(TorreRo.ULTRA_CAPTURE_EGG, BuiltInRegistries.ITEM.getValue(TorreRo.id("ultra_capture_egg")));
		// Exactly these three items in this order, with nothing else in the tab.
		assertEquals(List.of(TorreRo.GUIDE_BOOK, TorreRo.CAPTURE_EGG, TorreRo.ULTRA_CAPTURE_EGG),
			BuiltInRegistries.CREATIVE_MODE_TAB.getValue(TorreRo.id("main")).getDisplayItems().stream().map(ItemStack::getItem).toList());
	}

	@Test
	void configIsWrittenWithDefaultsThenKeptFilledAndClamped() throws Exception {
		Path file = dir.resolve("config/torrero.json");
		// The first start wrote this file with default values, in pretty-printed JSON with a space
		// after each colon.
		assertTrue(Files.readString(file).contains("\"halfChanceHealth\": 30.0"));
		// 250 is above the allowed range, -1 is below it, and 40 is inside it.
		Files.writeString(file, "{\"captureChance\": 250, \"halfChanceHealth\": -1, \"maxHealthPercent\": 40}");
		// After reload the chance is clamped to 100 and halfChanceHealth to 0.1, while 40 is kept
		// as written.
		Config.load();
		assertEquals(100, Config.get().captureChance());
		assertEquals(0.1, Config.get().halfChanceHealth());
		assertEquals(40, Config.get().maxHealthPercent());
		// Keys missing from the written file, such as ownerOnly, are filled back in on load.
		assertTrue(Files.readString(file).contains("\"ownerOnly\": true"));
		// A file that is not valid JSON leaves the last loaded values in place, so
		// maxHealthPercent stays 40.
		Files.writeString(file, "{broken");
		Config.load();
		assertEquals(40, Config.get().maxHealthPercent());
	}
}
