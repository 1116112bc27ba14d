// Host stand-in: the crafting recipes of every mod's data/*/recipe/*.json.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.Level;

public final class RecipeManager {
	public record RecipeHolder(Identifier id, CraftingRecipe value) {}

	private final List<RecipeHolder> recipes = new ArrayList<>();

	public RecipeManager() {
		Resources.list("data", "recipe").forEach((id, json) -> recipes.add(new RecipeHolder(id, new CraftingRecipe(json.getAsJsonObject()))));
	}

	/**
	 * Ignores the type and the level and checks every recipe, while the game looks only at recipes
	 * of the given type.
	 */
	public Optional<RecipeHolder> getRecipeFor(RecipeType type, CraftingInput input, Level level) {
		return recipes.stream().filter(r -> r.value().matches(input)).findFirst();
	}
}
