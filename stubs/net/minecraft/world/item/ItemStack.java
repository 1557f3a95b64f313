// Stand-in for Minecraft's ItemStack (the real one ships with the game).
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);
    private final Item item;
    /** Whether a crossbow stack holds a loaded projectile (the game keeps it as a data component). */
    boolean charged;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public boolean isEmpty() {
        return item == Items.AIR;
    }
}
