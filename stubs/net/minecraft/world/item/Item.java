// Stand-in for Minecraft's Item (the real one ships with the game).
package net.minecraft.world.item;

public class Item {
}
