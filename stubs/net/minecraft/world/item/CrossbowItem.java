// Stand-in for Minecraft's CrossbowItem (the real one ships with the game): charged is kept on the stack.
package net.minecraft.world.item;

public class CrossbowItem extends ProjectileWeaponItem {
    public static boolean isCharged(ItemStack stack) {
        return stack.charged;
    }

    public static void setCharged(ItemStack stack, boolean charged) {
        stack.charged = charged;
    }
}
