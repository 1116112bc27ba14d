/*
 * Runs an in-game self-test on a server started with the torrero.selftest property. register()
 * hooks server start to force-load the platform chunks and the end-of-tick event to wait until
 * they tick; then run() builds one instance, calls every scenario in order and writes the
 * collected lines to a summary file before halting. Scenarios share the slot counter, so each
 * platform() call claims a fresh floor 64 blocks further east, and they share the lines, checks
 * and failures that check() accumulates. Most scenarios spawn a mob, feed it a capture egg through
 * onHit, pick up the drop with droppedNear and spawn it again with release(). Config is global:
 * scenarios swap in their own values and run() restores the previous ones.
 */
package torrero;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Runtime self-test, active only with {@code -Dtorrero.selftest}. Plays a set of scenarios —
 * named cow, sheep colour, tame wolf, leashed pig, warden, the spawner and more — writes a
 * per-check summary to {@code torrero-selftest/summary.txt} in the game directory and halts
 * the server.
 */
final class DevSelfTest {
    /**
     * Only the presence of this system property is tested; its value is ignored.
     */
    private static final String PROPERTY = "torrero.selftest";
    /**
     * Height of every platform's standing block; the stone floor sits one below.
     */
    private static final int Y = 200;
    /**
     * Number of platform slots: chunks forced at start, positions polled for readiness, and the
     * limit platform() enforces.
     */
    private static final int SLOTS = 24;
    /**
     * If this is reached, the run starts even if some slots are not yet entity-ticking.
     */
    private static final int WARM_UP = 2400; // longest wait, in ticks, for the platform chunks

    /**
     * Counts server ticks from registration until the run starts; it stops counting once done is
     * set, because the || short-circuits.
     */
    private static int ticks;
    /**
     * Set once the run starts, so the tick handler never runs the test twice.
     */
    private static boolean done;

    private final ServerLevel level;
    /**
     * The owner and usual thrower in scenarios; released eggs are also used from her hand.
     */
    private final FakePlayer alice;
    /**
     * A second player, used as a stranger throwing at Alice's wolf.
     */
    private final FakePlayer bob;
    private final List<String> lines = new ArrayList<>();
    /**
     * Totals for the RESULT line, and slot, the next free platform index.
     */
    private int failures, checks, slot;

    private DevSelfTest(ServerLevel level) {
        this.level = level;
        // Random UUIDs mean ownership is compared against this run's players only.
        this.alice = FakePlayer.get(level, new GameProfile(UUID.randomUUID(), "alice"));
        this.bob = FakePlayer.get(level, new GameProfile(UUID.randomUUID(), "bob"));
    }

    static void register() {
        // Without the property nothing is registered, so a normal server is untouched.
        if (System.getProperty(PROPERTY) == null) {
            return;
        }
        // Keep the chunks of every platform slot loaded.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Slot i stands at block x = 64i + 8, z = 4, which is chunk (4i, 0); for example slot
            // 3 is x 200, and 200 >> 4 = 12 = 3 * 4.
            for (int i = 0; i < SLOTS; i++) {
                server.overworld().setChunkForced(i * 4, 0, true);
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Readiness is polled only every 20th tick.
            if (done || ++ticks % 20 != 0) {
                return;
            }
            ServerLevel level = server.overworld();
            boolean ready = true;
            for (int i = 0; i < SLOTS; i++) {
                // The same positions platform() will use; every one must be entity-ticking for
                // spawned mobs and thrown eggs to act.
                ready &= level.isPositionEntityTicking(new BlockPos(i * 64 + 8, Y, 4));
            }
            if (ready || ticks >= WARM_UP) {
                // Marked before running so later ticks return at once.
                done = true;
                run(server);
            }
        });
    }

    private static void run(MinecraftServer server) {
        DevSelfTest test = new DevSelfTest(server.overworld());
        // Saved so the finally block puts back whatever config was active before the test changed
        // it.
        Config.Values previous = Config.get();
        try {
            test.all(server);
        } catch (RuntimeException e) {
            // A crash becomes one failed check; scenarios after the throwing one do not run, but
            // the summary is still written.
            test.check("no exception", false, e.toString());
            TorreRo.LOGGER.error("self-test crashed", e);
        } finally {
            Config.set(previous);
        }
        // Appended after every scenario, so it is always the last line of the file and of the
        // console output.
        test.lines.add("RESULT: " + test.checks + " checks, " + test.failures + " failures");

        Path out = FabricLoader.getInstance().getGameDir().resolve("torrero-selftest");
        try {
            Files.createDirectories(out);
            // Files.write with no options creates or truncates the file, one list entry per line.
            Files.write(out.resolve("summary.txt"), test.lines);
        } catch (IOException e) {
            // If writing fails, the exception leaves this method before the console printout and
            // the halt.
            throw new UncheckedIOException(e);
        }
        test.lines.forEach(l -> System.out.println("[torrero-selftest] " + l));
        server.halt(false);
    }

    /**
     * A fresh default config with only halfChanceHealth raised to a billion; scenarios that expect
     * a catch run under it.
     */
    private static Config.Values sure() {
        Config.Values sure = new Config.Values();
        sure.halfChanceHealth = 1_000_000_000;
        return sure;
    }

    private void all(MinecraftServer server) {
        // The baseline for the scenarios below; those that change config set it back to sure()
        // when they end.
        Config.set(sure());
        // Records how long warm-up took, or WARM_UP if it timed out.
        lines.add("platform chunks ready after " + ticks + " ticks");
        namedCow();
        sheepColour();
        pets();
        leashedPig();
        uncatchable();
        rules();
        realThrow();
        bosses();
        chance();
        spawner();
        recipes(server);
        bookKeys();
    }

    private void namedCow() {
        BlockPos ground = platform();
        Cow cow = spawn(EntityTypes.COW, ground);
        cow.setCustomName(Component.literal("Bessie"));
        // Non-default health, so the egg's data and the released cow can be checked for 7
        // afterwards.
        cow.setHealth(7);
        Capture.Result result = hit(cow, alice);
        // Also removes the egg entity from the world, as every droppedNear call does.
        ItemStack egg = droppedNear(ground, Items.COW_SPAWN_EGG);

        check("cow caught", result == Capture.Result.CAUGHT && cow.isRemoved(),
            "result " + result + ", removed " + cow.isRemoved());
        check("cow spawn egg dropped", !egg.isEmpty(), egg.isEmpty() ? "no egg" : egg.toString());
        // Without an egg the remaining checks have nothing to inspect.
        if (egg.isEmpty()) {
            return;
        }
        CompoundTag tag = data(egg);
        check("egg keeps name and health, not Pos/UUID/Motion",
            tag.contains("CustomName") && tag.contains("Health")
                && !tag.contains("Pos") && !tag.contains("UUID") && !tag.contains("Motion"),
            tag.keySet().toString());
        check("egg has a lore line", egg.has(DataComponents.LORE),
            String.valueOf(egg.get(DataComponents.LORE)));

        // A separate platform, so the released cow cannot be confused with anything near the first
        // one.
        BlockPos there = platform();
        Cow back = release(egg, there, EntityTypes.COW);
        check("released cow", back != null, back == null ? "none spawned" : "");
        if (back != null) {
            String name = back.getCustomName() == null ? "null" : back.getCustomName().getString();
            check("released cow keeps name and health",
                name.equals("Bessie") && Math.abs(back.getHealth() - 7f) < 0.01f,
                "name " + name + ", health " + back.getHealth());
            // Within 3 blocks of the platform block whose floor was clicked.
            check("released cow stands where the egg was used",
                back.blockPosition().closerThan(there, 3), "at " + back.blockPosition() + ", used on " + there);
            check("released cow is persistent", back.isPersistenceRequired(), "");
            // Compared with the caught cow's UUID, which the egg must not have carried over.
            check("released cow has a new UUID", !back.getUUID().equals(cow.getUUID()), "");
        }
    }

    private void sheepColour() {
        BlockPos ground = platform();
        Sheep sheep = spawn(EntityTypes.SHEEP, ground);
        sheep.setColor(DyeColor.RED);
        hit(sheep, alice);
        ItemStack egg = droppedNear(ground, Items.SHEEP_SPAWN_EGG);
        // Released only if the egg dropped; otherwise back stays null and the check fails with "no
        // sheep".
        Sheep back = egg.isEmpty() ? null : release(egg, platform(), EntityTypes.SHEEP);
        check("red sheep comes back red", back != null && back.getColor() == DyeColor.RED,
            back == null ? "no sheep" : "colour " + back.getColor());
    }

    private void pets() {
        BlockPos ground = platform();
        Wolf wolf = spawn(EntityTypes.WOLF, ground);
        // The wolf belongs to Alice, so Bob's egg below must be refused.
        wolf.tame(alice);

        ThrownCaptureEgg bobs = thrown(ground, bob);
        // Called directly rather than thrown, so the hit lands for certain.
        bobs.onHit(new EntityHitResult(wolf));
        // Picking up Bob's returned egg also keeps it from being found again later.
        ItemStack returned = droppedNear(ground, TorreRo.CAPTURE_EGG);
        check("someone else's wolf: not caught, egg drops again",
            !wolf.isRemoved() && !bobs.used() && !returned.isEmpty(),
            "removed " + wolf.isRemoved() + ", used " + bobs.used() + ", egg back " + !returned.isEmpty());

        // Same wolf, now hit by its owner.
        Capture.Result result = hit(wolf, alice);
        ItemStack egg = droppedNear(ground, Items.WOLF_SPAWN_EGG);
        check("owner catches own wolf", result == Capture.Result.CAUGHT && !egg.isEmpty(), "result " + result);
        Wolf back = egg.isEmpty() ? null : release(egg, platform(), EntityTypes.WOLF);
        check("released wolf is still tame and Alice's",
            back != null && back.isTame() && back.getOwnerReference() != null
                && back.getOwnerReference().getUUID().equals(alice.getUUID()),
            back == null ? "no wolf" : "tame " + back.isTame());
    }

    private void leashedPig() {
        BlockPos ground = platform();
        Pig pig = spawn(EntityTypes.PIG, ground);
        // Leashed to Alice, so capturing must drop the lead separately.
        pig.setLeashedTo(alice, true);
        hit(pig, alice);
        ItemStack lead = droppedNear(ground, Items.LEAD);
        ItemStack egg = droppedNear(ground, Items.PIG_SPAWN_EGG);
        // The egg's entity data must not keep a leash key, or the released pig would come back
        // tied.
        check("leashed pig: lead drops, egg has no leash",
            !lead.isEmpty() && !egg.isEmpty() && !data(egg).contains("leash"),
            "lead " + !lead.isEmpty() + ", egg " + !egg.isEmpty());
    }

    private void uncatchable() {
        BlockPos ground = platform();
        Warden warden = spawn(EntityTypes.WARDEN, ground);
        // A plain capture egg, so the expected result is NEEDS_ULTRA, not a catch.
        Capture.Result w = hit(warden, alice);
        ItemStack back = droppedNear(ground, TorreRo.CAPTURE_EGG);
        check("warden not caught by a capture egg, egg drops again",
            w == Capture.Result.NEEDS_ULTRA && !warden.isRemoved() && !back.isEmpty(),
            "result " + w);
        // Discarded after its check so it does not stay in the world.
        warden.discard();

        ArmorStand stand = spawn(EntityTypes.ARMOR_STAND, platform());
        // Checked with the ultra flag, so the result cannot come from missing ultra power.
        check("armor stand is no mob", Capture.check(stand, alice, true) == Capture.Result.NOT_A_MOB, "");

        // Read straight from the tag, without spawning either boss.
        check("ender dragon and wither are in the uncatchable tag",
            EntityTypes.ENDER_DRAGON.builtInRegistryHolder().is(TorreRo.UNCATCHABLE)
                && EntityTypes.WITHER.builtInRegistryHolder().is(TorreRo.UNCATCHABLE), "");
        Mob illusioner = spawn(EntityTypes.ILLUSIONER, platform());
        check("illusioner (no spawn egg) not caught, not even by an ultra egg",
            Capture.check(illusioner, alice, true) == Capture.Result.UNCATCHABLE, "");
        illusioner.discard();
    }

    private void rules() {
        Config.Values strict = sure();
        // Capture only at or below half of max health.
        strict.maxHealthPercent = 50;
        Config.set(strict);
        BlockPos ground = platform();
        Mob zombie = spawn(EntityTypes.ZOMBIE, ground);
        // At full health this returns TOO_HEALTHY and leaves the zombie in place, so the same
        // zombie is hit again once hurt.
        Capture.Result healthy = hit(zombie, alice);
        // For a zombie with max health 20 this sets 10, exactly 50%.
        zombie.setHealth(zombie.getMaxHealth() * 0.5f);
        Capture.Result hurt = hit(zombie, alice);
        check("health rule 50%: full health too strong, half health caught",
            healthy == Capture.Result.TOO_HEALTHY && hurt == Capture.Result.CAUGHT,
            healthy + ", " + hurt);

        // Default config with zero capture chance, so the cow passes every rule but loses the
        // roll.
        Config.Values never = new Config.Values();
        never.captureChance = 0;
        Config.set(never);
        BlockPos ground2 = platform();
        Cow cow = spawn(EntityTypes.COW, ground2);
        ThrownCaptureEgg egg = thrown(ground2, alice);
        egg.onHit(new EntityHitResult(cow));
        // Must be empty: an egg that was used up does not drop back.
        ItemStack back = droppedNear(ground2, TorreRo.CAPTURE_EGG);
        check("chance 0%: cow breaks free, egg used up",
            !cow.isRemoved() && egg.used() && back.isEmpty(),
            "removed " + cow.isRemoved() + ", used " + egg.used());
        // Back to the baseline for the scenarios that follow.
        Config.set(sure());
    }

    private void realThrow() {
        BlockPos ground = platform();
        // Four blocks south of the throw point, in the egg's flight line; inside the floor, which
        // reaches z + 9.
        Cow cow = spawn(EntityTypes.COW, ground.offset(0, 0, 4));
        // Without AI the cow stays put while the egg flies.
        cow.setNoAi(true);
        ThrownCaptureEgg egg = (ThrownCaptureEgg) ((CaptureEggItem) TorreRo.CAPTURE_EGG).asProjectile(level,
            new Vec3(ground.getX() + 0.5, ground.getY() + 0.9, ground.getZ() + 0.5),
            new ItemStack(TorreRo.CAPTURE_EGG), Direction.SOUTH);
        // Aims along +z (south), with a tiny upward component, at speed 1.5 and no spread.
        egg.shoot(0, 0.02, 1, 1.5f, 0);
        level.addFreshEntity(egg);
        // Local counter; it shadows the static warm-up ticks.
        int ticks = 0;
        // The egg is ticked by hand here, inside the tick handler; the 60-tick cap ends the loop
        // if the egg never lands.
        while (!egg.isRemoved() && ticks < 60) {
            egg.tick();
            ticks++;
        }
        check("real throw catches the cow", cow.isRemoved() && egg.used(),
            "after " + ticks + " ticks: egg removed " + egg.isRemoved() + ", used " + egg.used()
                + ", cow removed " + cow.isRemoved() + ", egg at " + egg.position());
    }

    private void bosses() {
        // Default config, so the ultra egg's own effect decides, not the baseline's raised
        // halfChanceHealth.
        Config.set(new Config.Values());
        BlockPos ground = platform();
        Warden warden = spawn(EntityTypes.WARDEN, ground);
        Capture.Result w = hit(warden, warden, alice, TorreRo.ULTRA_CAPTURE_EGG);
        ItemStack wardenEgg = droppedNear(ground, Items.WARDEN_SPAWN_EGG);
        check("ultra egg catches the warden", w == Capture.Result.CAUGHT && !wardenEgg.isEmpty(),
            "result " + w);

        BlockPos ground2 = platform();
        WitherBoss wither = spawn(EntityTypes.WITHER, ground2);
        // Non-default health, checked again after release.
        wither.setHealth(123f);
        Capture.Result r = hit(wither, wither, alice, TorreRo.ULTRA_CAPTURE_EGG);
        ItemStack witherEgg = droppedNear(ground2, Items.WITHER_SPAWN_EGG);
        WitherBoss back = witherEgg.isEmpty() ? null : release(witherEgg, platform(), EntityTypes.WITHER);
        check("ultra egg catches the wither, it comes back with its health",
            r == Capture.Result.CAUGHT && back != null && Math.abs(back.getHealth() - 123f) < 0.01f,
            "result " + r + (back == null ? ", none released" : ", health " + back.getHealth()));
        if (back != null) {
            // The released wither is removed so it does not act in the world during the rest of
            // the run.
            back.discard();
        }

        BlockPos ground3 = platform();
        EnderDragon dragon = spawn(EntityTypes.ENDER_DRAGON, ground3);
        // Frozen so its parts stay where they were spawned.
        dragon.setNoAi(true);
        // Hits the first of the dragon's parts, while success is judged on the dragon itself.
        Capture.Result d = hit(dragon, dragon.getSubEntities()[0], alice, TorreRo.ULTRA_CAPTURE_EGG);
        ItemStack dragonEgg = droppedNear(ground3, Items.ENDER_DRAGON_SPAWN_EGG);
        check("ultra egg hitting the dragon's head catches the dragon",
            d == Capture.Result.CAUGHT && dragon.isRemoved() && !dragonEgg.isEmpty(),
            "result " + d + ", removed " + dragon.isRemoved());
        Config.set(sure());
    }

    /** {@link Capture#chance} with the default formula, and the odds actually holding in-game. */
    private void chance() {
        Config.set(new Config.Values());

        int chicken = Capture.chance(4f);
        int zombie = Capture.chance(20f);
        int golem = Capture.chance(100f);
        int hurt = Capture.chance(5f);
        BlockPos ground = platform();
        Mob probe = spawn(EntityTypes.ZOMBIE, ground);
        // The mob overload with the ultra flag must give exactly 100; the zombie exists only as
        // its argument.
        int ultra = Capture.chance(probe, true);
        probe.discard();
        check("chance: chicken >= 90, zombie 55-70, iron golem <= 15, zombie at 5 health >= 85, ultra 100",
            chicken >= 90 && zombie >= 55 && zombie <= 70 && golem <= 15 && hurt >= 85 && ultra == 100,
            "chicken " + chicken + ", zombie " + zombie + ", golem " + golem + ", hurt zombie " + hurt
                + ", ultra " + ultra);

        // 300 eggs at full-health zombies; the caught share may be 10 points off the computed chance.
        int caught = 0;
        int tries = 300;
        for (int i = 0; i < tries; i++) {
            Mob z = spawn(EntityTypes.ZOMBIE, ground);
            // Calls tryCapture directly, without a thrown egg, so each try is one roll.
            if (Capture.tryCapture(level, z, alice, false) == Capture.Result.CAUGHT) {
                caught++;
            }
            z.discard();
            // Clears the dropped egg so drops do not pile up over 300 tries.
            droppedNear(ground, Items.ZOMBIE_SPAWN_EGG);
        }
        // Integer percent: 187 caught gives 18700 / 300 = 62.
        int percent = caught * 100 / tries;
        // Passes when the caught share is within 10 points of the computed chance, in either
        // direction.
        check("300 eggs at full-health zombies catch about " + zombie + "%",
            Math.abs(percent - zombie) <= 10, caught + " caught (" + percent + "%)");
        Config.set(sure());
    }

    /** Right-clicking a spawner with a caught mob egg makes it a spawner for that mob. */
    private void spawner() {
        BlockPos ground = platform();
        // The spawner replaces the floor block under the platform's standing block.
        BlockPos block = ground.below();
        level.setBlockAndUpdate(block, Blocks.SPAWNER.defaultBlockState());
        // Three blocks south, so the capture happens off the spawner.
        Cow cow = spawn(EntityTypes.COW, ground.offset(0, 0, 3));
        hit(cow, alice);
        ItemStack caught = droppedNear(ground, Items.COW_SPAWN_EGG);
        alice.setItemInHand(InteractionHand.MAIN_HAND, caught);
        // Clicks the spawner's top face, like release() does for the floor.
        InteractionResult result = caught.useOn(new UseOnContext(alice, InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.atCenterOf(block).add(0, 0.5, 0), Direction.UP, block, false)));
        alice.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // The block entity's saved data as text; the check looks for the cow's id in it.
        String spawner = level.getBlockEntity(block) == null ? "no spawner"
            : level.getBlockEntity(block).saveWithoutMetadata(level.registryAccess()).toString();
        check("caught cow egg on a spawner makes it a cow spawner",
            result instanceof InteractionResult.Success && spawner.contains("minecraft:cow"),
            result + ", " + spawner);
    }

    private void recipes(MinecraftServer server) {
        ItemStack e = new ItemStack(Items.EGG);
        ItemStack n = ItemStack.EMPTY;

        // Row-major 3x3: eggs at the four edge centres, the pearl in the middle, empty corners.
        CraftingInput grid = CraftingInput.of(3, 3, List.of(n, e, n, e, new ItemStack(Items.ENDER_PEARL), e, n, e, n));
        // A missing recipe gives EMPTY, which fails the check instead of throwing.
        ItemStack out = server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, level)
            .map(h -> h.value().assemble(grid)).orElse(ItemStack.EMPTY);
        check("4 eggs around an ender pearl give 4 capture eggs",
            out.is(TorreRo.CAPTURE_EGG) && out.getCount() == 4, String.valueOf(out));

        // A 2-wide, 1-high grid: egg left of book.
        CraftingInput book = CraftingInput.of(2, 1, List.of(new ItemStack(Items.EGG), new ItemStack(Items.BOOK)));
        ItemStack guide = server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, book, level)
            .map(h -> h.value().assemble(book)).orElse(ItemStack.EMPTY);
        check("an egg and a book give the guide", guide.is(TorreRo.GUIDE_BOOK), String.valueOf(guide));

        ItemStack d = new ItemStack(Items.DIAMOND);
        // Eight diamonds around one capture egg in the centre.
        CraftingInput ring = CraftingInput.of(3, 3,
            List.of(d, d, d, d, new ItemStack(TorreRo.CAPTURE_EGG), d, d, d, d));
        ItemStack ultra = server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, ring, level)
            .map(h -> h.value().assemble(ring)).orElse(ItemStack.EMPTY);
        check("a capture egg in eight diamonds gives an ultra capture egg",
            ultra.is(TorreRo.ULTRA_CAPTURE_EGG) && ultra.getCount() == 1, String.valueOf(ultra));
    }

    /**
     * Checks the guide book's translation keys in en_us and de_de, once with the default config
     * and once with several options changed, since the keys depend on the config.
     */
    private void bookKeys() {
        // Keys from the default config are gathered first; the same key can appear twice if both
        // passes miss it.
        List<String> missing = new ArrayList<>(GuideBook.BOOK.missingKeys(new String[]{ "en_us", "de_de" }));
        Config.Values all = new Config.Values();
        all.maxHealthPercent = 50;
        all.halfChanceHealth = 7;
        all.ownerOnly = false;
        Config.set(all);
        missing.addAll(GuideBook.BOOK.missingKeys(new String[]{ "en_us", "de_de" }));
        // Ends on the default config; run() restores the pre-test config afterwards anyway.
        Config.set(new Config.Values());
        check("book keys in en_us and de_de", missing.isEmpty(), String.join(", ", missing));
    }

    private void check(String what, boolean ok, String detail) {
        checks++;
        if (!ok) {
            failures++;
        }
        // "ok   " is padded to the width of "FAIL " so names line up; an empty detail adds no
        // brackets.
        lines.add((ok ? "ok   " : "FAIL ") + what + (detail.isEmpty() ? "" : " (" + detail + ")"));
    }

    /** A 7x13 stone floor at the next free slot; every scenario gets its own. */
    private BlockPos platform() {
        // Throws once all SLOTS floors are used, which run() turns into a failed check.
        if (slot == SLOTS) {
            throw new IllegalStateException("more platforms than SLOTS");
        }
        // Slot s gives x = 64s + 8, matching the forced chunks and the readiness poll.
        BlockPos pos = new BlockPos(64 * slot++ + 8, Y, 4);
        // The floor spans x - 3 to x + 3 and z 1 to 13, so it stays inside chunk (4s, 0) and
        // leaves room south for the mobs placed at z + 3 and z + 4.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 9; dz++) {
                level.setBlockAndUpdate(pos.offset(dx, -1, dz), Blocks.STONE.defaultBlockState());
            }
        }
        return pos;
    }

    private <T extends Entity> T spawn(EntityType<T> type, BlockPos pos) {
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        // Centred on the block, facing yaw 0 and pitch 0.
        entity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    private ThrownCaptureEgg thrown(BlockPos pos, Entity owner) {
        return thrown(pos, owner, TorreRo.CAPTURE_EGG);
    }

    private ThrownCaptureEgg thrown(BlockPos pos, Entity owner, Item item) {
        // Two blocks above the block; the egg is never launched, only used for a direct onHit.
        ThrownCaptureEgg egg = new ThrownCaptureEgg(level,
            pos.getX() + 0.5, pos.getY() + 2, pos.getZ() + 0.5, new ItemStack(item));
        // The owner is the thrower the capture rules see.
        egg.setOwner(owner);
        level.addFreshEntity(egg);
        return egg;
    }

    /** A capture egg hit on {@code mob}, dealt directly so the result can be checked. */
    private Capture.Result hit(Mob mob, Entity thrower) {
        return hit(mob, mob, thrower, TorreRo.CAPTURE_EGG);
    }

    /** An egg of {@code item} hit on {@code target} ({@code mob} itself or a part of its hitbox). */
    private Capture.Result hit(Mob mob, Entity target, Entity thrower, Item item) {
        // Evaluated before the hit, because a caught mob is removed and can no longer be checked.
        Capture.Result before = Capture.check(mob, thrower, item == TorreRo.ULTRA_CAPTURE_EGG);
        thrown(mob.blockPosition(), thrower, item).onHit(new EntityHitResult(target));
        // A removed mob counts as CAUGHT; otherwise the pre-hit verdict is returned.
        return mob.isRemoved() ? Capture.Result.CAUGHT : before;
    }

    private ItemStack droppedNear(BlockPos pos, Item item) {
        // A box 6 blocks around the block, well inside the 64-block spacing, so drops from other
        // platforms are out of reach.
        for (ItemEntity drop : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(6))) {
            if (drop.getItem().is(item)) {
                // Copied before discarding, so the returned stack is independent of the removed
                // entity and no later call finds the same drop.
                ItemStack stack = drop.getItem().copy();
                drop.discard();
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    @SuppressWarnings("unchecked")
    private static CompoundTag data(ItemStack egg) {
        TypedEntityData<EntityType<?>> data = egg.get(DataComponents.ENTITY_DATA);
        // A missing component gives an empty tag, so contains() checks simply return false.
        return data == null ? new CompoundTag() : data.copyTagWithoutId();
    }

    private <T extends Mob> T release(ItemStack egg, BlockPos pos, EntityType<T> type) {
        // UseOnContext takes the item from the player's hand, so the egg must be held there first.
        alice.setItemInHand(InteractionHand.MAIN_HAND, egg);
        BlockPos block = pos.below();
        // Clicks the top face of the floor block below pos, at its centre.
        egg.useOn(new UseOnContext(alice, InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.atCenterOf(block).add(0, 0.5, 0), Direction.UP, block, false)));
        // The hand is emptied again, so later scenarios start with nothing held.
        alice.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Takes the first entity of the requested type within 3 blocks, or null if none appeared.
        List<? extends Entity> found = level.getEntities(type, new AABB(pos).inflate(3), e -> true);
        return found.isEmpty() ? null : (T) found.getFirst();
    }
}
