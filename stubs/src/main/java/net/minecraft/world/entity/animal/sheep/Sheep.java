// Host stand-in.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends Mob {
	public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); setColor(DyeColor.WHITE); }

	public DyeColor getColor() { return (DyeColor) data.get("Color"); }
	public void setColor(DyeColor color) { data.put("Color", color); }
}
