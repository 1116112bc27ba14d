/*
 * Builds the in-game guide book: a fixed colour theme plus a list of chapters that the book
 * obtains by calling chapters(). Each call to chapters() reads the current config once and builds
 * five chapters of text, headings, quotes, item lines and recipe sections. Some sections take
 * extra arguments that come from config values or from computed capture chances. chance() turns a
 * mob type's default maximum health into the figure that Capture.chance gives for it.
 */
package torrero;

import bcf.guidebook.Book;
import bcf.guidebook.BookTheme;
import bcf.guidebook.Chapter;
import bcf.guidebook.Section;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

// the in-game guide book: theme colours and chapter content
public final class GuideBook {
    /**
     * The book is keyed by the namespace "torrero"; key() and recipe() resolve against it, and
     * chapters are supplied as a method reference so they are built by the book, not at class
     * load.
     */
    public static final Book BOOK = Book.of("torrero", BookTheme.builder()
            .panel(0xFF1F6B63, 0xFF5FB3A6, 0xFF0F3F3A)
            .tabs(0xFF14504A, 0xFF2B8A7E)
            .page(0xFFF7F0E1, 0xFFC9BC9E)
            .ink(0xFF14504A, 0xFF1F7A6E, 0xFF2A2620, 0xFF6E6656)
            .slots(0xFFEDE4CF, 0xFFA89A7C, 0xFF4F8F86)
            .buttons(0xFF1F7A6E, 0xFF35A393, 0xFF7C8F8B, 0xFF0B302C, 0xFF7CCABD, 0xFF14504A, 0xFFFFFFFF, 0xFFC8D6D3)
            .build(),
            GuideBook::chapters);

    /**
     * Only static members are used, so the class has a private constructor and cannot be
     * instantiated.
     */
    private GuideBook() {}

    /** Lang key for a guide string. */
    public static String key(String name) {
        // Every lang key in this class goes through here, so all of them share the book's
        // namespace.
        return BOOK.key(name);
    }

    /**
     * The chance uses the type's registered default MAX_HEALTH, not a live mob's current health.
     * The figure shown is therefore the one for an unhurt mob with default attributes.
     */
    private static int chance(EntityType<? extends LivingEntity> type) {
        // The attribute value is a double, but Capture.chance takes a float, hence the narrowing
        // cast.
        return Capture.chance((float) DefaultAttributes.getSupplier(type).getValue(Attributes.MAX_HEALTH));
    }

    public static List<Chapter> chapters() {
        // Each of these stacks is created once and then shared by several sections and chapter
        // icons below.
        ItemStack egg = new ItemStack(TorreRo.CAPTURE_EGG);
        ItemStack cowEgg = new ItemStack(Items.COW_SPAWN_EGG);
        ItemStack ultra = new ItemStack(TorreRo.ULTRA_CAPTURE_EGG);
        // The config is read once, so every chapter built in this call uses the same settings.
        Config.Values config = Config.get();

        // Converts the health threshold from health points to hearts at two points per heart, for
        // example 20 becomes 10.0 and 15 becomes 7.5.
        double hearts = config.halfChanceHealth() / 2.0;
        // List.of returns an immutable list, so it is copied into an ArrayList that can take the
        // optional health line. The pets line uses the "pets" key when ownerOnly is true and
        // "pets_any" otherwise.
        List<Section> rules = new ArrayList<>(List.of(
                new Section.Text(key("catching.text")),

                new Section.Heading(key("heading.kept")),
                new Section.Text(key("catching.kept")),

                new Section.Heading(key("heading.rules")),
                new Section.ItemLine(List.of(ultra), key("catching.bosses")),
                new Section.ItemLine(List.of(new ItemStack(Items.BONE)),
                        key(config.ownerOnly() ? "catching.pets" : "catching.pets_any"))));
        // The health-limit line is added only when the limit is below 100. With a value of 60, for
        // example, it is shown with 60 as its argument; at 100 or above no line appears.
        if (config.maxHealthPercent() < 100) {
            rules.add(new Section.ItemLine(List.of(new ItemStack(Items.IRON_SWORD)), key("catching.health"), config.maxHealthPercent()));
        }

        // The chapter order here is the order returned to the book. The "catching" chapter uses
        // the rules list built above, and the "chance" chapter shows whole numbers of hearts
        // without a decimal: rint(10.0) equals 10.0, so it prints "10", while 7.5 differs from its
        // rint and prints as "7.5".
        return List.of(
                new Chapter(key("start"), new ItemStack(TorreRo.GUIDE_BOOK), Chapter.Side.RIGHT, List.of(
                        new Section.Text(key("start.text")),
                        new Section.Quote(key("start.motto")),
                        new Section.Heading(key("heading.steps")),
                        new Section.ItemLine(List.of(egg), key("start.step1")),
                        new Section.ItemLine(List.of(new ItemStack(Items.LEAD)), key("start.step2")),
                        new Section.ItemLine(List.of(cowEgg), key("start.step3")),
                        new Section.Heading(key("heading.crafting")),
                        BOOK.recipe("guide_book"),
                        new Section.Text(key("start.recipe")))),

                new Chapter(key("capture_egg"), egg, Chapter.Side.LEFT, List.of(
                        new Section.Text(key("capture_egg.text")),
                        new Section.Quote(key("capture_egg.motto")),
                        new Section.Heading(key("heading.crafting")),
                        BOOK.recipe("capture_egg"),
                        new Section.Text(key("capture_egg.recipe")),
                        new Section.Break(),
                        new Section.Heading(key("heading.use")),
                        new Section.Text(key("capture_egg.use")),
                        new Section.ItemLine(List.of(cowEgg), key("capture_egg.release")),
                        new Section.ItemLine(List.of(new ItemStack(Items.DISPENSER)), key("capture_egg.dispenser")),
                        new Section.Text(key("capture_egg.miss")))),

                new Chapter(key("ultra_capture_egg"), ultra, Chapter.Side.LEFT, List.of(
                        new Section.Text(key("ultra_capture_egg.text")),
                        new Section.Quote(key("ultra_capture_egg.motto")),
                        new Section.Heading(key("heading.crafting")),
                        BOOK.recipe("ultra_capture_egg"),
                        new Section.Text(key("ultra_capture_egg.recipe")),
                        new Section.Break(),
                        new Section.Heading(key("heading.use")),
                        new Section.Text(key("ultra_capture_egg.use"), config.ultraCaptureChance()),
                        new Section.ItemLine(List.of(new ItemStack(Items.DRAGON_HEAD)), key("ultra_capture_egg.dragon")))),

                new Chapter(key("catching"), cowEgg, Chapter.Side.RIGHT, rules),

                new Chapter(key("chance"), new ItemStack(Items.EGG), Chapter.Side.RIGHT, List.of(
                        new Section.Text(key("chance.text"), hearts == Math.rint(hearts) ? String.valueOf((long) hearts) : String.valueOf(hearts)),
                        new Section.ItemLine(List.of(new ItemStack(Items.CHICKEN_SPAWN_EGG)), key("chance.chicken"), chance(EntityTypes.CHICKEN)),
                        new Section.ItemLine(List.of(new ItemStack(Items.ZOMBIE_SPAWN_EGG)), key("chance.zombie"), chance(EntityTypes.ZOMBIE)),
                        new Section.ItemLine(List.of(new ItemStack(Items.IRON_GOLEM_SPAWN_EGG)), key("chance.golem"), chance(EntityTypes.IRON_GOLEM)),
                        new Section.Text(key("chance.weaken")),
                        new Section.ItemLine(List.of(ultra), key("chance.ultra"), config.ultraCaptureChance()))));
    }
}
