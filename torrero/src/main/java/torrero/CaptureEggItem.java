/*
 * Turns a capture egg item into a flying ThrownCaptureEgg in two ways. use builds one at the
 * player and shoots it along the player's look. asProjectile builds one at a dispenser's position
 * with no thrower, so Capture later sees a null owner for that egg.
 */
package torrero;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A capture egg, thrown from the hand or fired from a dispenser.
 */
public class CaptureEggItem extends Item implements ProjectileItem {
	public CaptureEggItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// Only the server adds the egg entity, but the stack shrinks on both sides.
		if (!level.isClientSide()) {
			ThrownCaptureEgg egg = new ThrownCaptureEgg(level, player, stack);
			// Zero roll offset, speed 1.5 and inaccuracy 1, taken after the player's pitch and
			// yaw.
			egg.shootFromRotation(player, player.getXRot(), player.getYRot(), 0, 1.5f, 1);
			level.addFreshEntity(egg);
		}
		stack.shrink(1);
		return InteractionResult.SUCCESS;
	}

	@Override
	public Projectile asProjectile(Level level, Vec3 pos, ItemStack stack, Direction direction) {
		// The egg gets no owner, so Capture reports NOT_YOURS for a tamed pet whenever the
		// owner-only rule is on.
		return new ThrownCaptureEgg(level, pos.x(), pos.y(), pos.z(), stack);
	}
}
