// Host stand-in: the blocks that the mods name; a block is its own state.
package net.minecraft.world.level.block;

public final class Blocks {
	public static final class Block {
		public Block defaultBlockState() { return this; }
	}

	public static final Block STONE = new Block();
	public static final Block SPAWNER = new Block();
}
