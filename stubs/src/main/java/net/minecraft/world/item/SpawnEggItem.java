// Host stand-in: sets a spawner's entity, else spawns its entity on the clicked face with the stack's data.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;

public class SpawnEggItem extends Item {
	private static final Map<EntityType<?>, SpawnEggItem> BY_ID = new HashMap<>();
	private final EntityType<?> type;

	public SpawnEggItem(EntityType<?> type, Properties properties) { super(properties); this.type = type; BY_ID.put(type, this); }

	public static SpawnEggItem byId(EntityType<?> type) { return BY_ID.get(type); }

	/**
	 * This stub spawns the entity and shrinks the stack on the client too, while the game's spawn
	 * egg does its spawning only on the server.
	 */
	@Override
	public InteractionResult useOn(UseOnContext context) {
		ItemStack stack = context.getItemInHand();
		if (context.getLevel().getBlockEntity(context.getClickedPos()) instanceof SpawnerBlockEntity spawner) {
			spawner.setEntityId(type);
		} else {
			Entity entity = type.create(context.getLevel(), EntitySpawnReason.SPAWN_ITEM_USE);
			TypedEntityData<EntityType<?>> data = stack.get(DataComponents.ENTITY_DATA);
			if (data != null) entity.load(data.copyTagWithoutId());
			BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
			entity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
			context.getLevel().addFreshEntity(entity);
		}
		stack.shrink(1);
		return InteractionResult.SUCCESS;
	}
}
