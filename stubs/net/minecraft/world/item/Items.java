// Stand-in for Minecraft's Items (the real one ships with the game): the few the mod tells apart.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item();
    public static final Item STICK = new Item();
    public static final Item BOW = new BowItem();
    public static final Item CROSSBOW = new CrossbowItem();
    public static final Item TRIDENT = new TridentItem();
    public static final Item SPYGLASS = new SpyglassItem();

    private Items() {}
}
