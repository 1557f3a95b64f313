// Stand-in for Minecraft's BowItem (the real one ships with the game).
package net.minecraft.world.item;

public class BowItem extends ProjectileWeaponItem {
}
