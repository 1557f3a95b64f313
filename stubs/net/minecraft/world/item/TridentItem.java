// Stand-in for Minecraft's TridentItem (the real one ships with the game).
package net.minecraft.world.item;

public class TridentItem extends Item {
}
