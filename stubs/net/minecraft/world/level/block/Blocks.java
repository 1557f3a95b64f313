// Stand-in for Minecraft's Blocks (the real one ships with the game): the two kinds the stand-in world needs.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(true);

    private Blocks() {}
}
