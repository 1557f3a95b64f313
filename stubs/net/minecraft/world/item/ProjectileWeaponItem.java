// Stand-in for Minecraft's ProjectileWeaponItem (the real one ships with the game).
package net.minecraft.world.item;

public class ProjectileWeaponItem extends Item {
}
