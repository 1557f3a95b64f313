// Stand-in for Minecraft's SpyglassItem (the real one ships with the game).
package net.minecraft.world.item;

public class SpyglassItem extends Item {
}
