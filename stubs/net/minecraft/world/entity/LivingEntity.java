// Stand-in for Minecraft's LivingEntity (the real one ships with the game): hands, item use, sleep, gliding.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Using an item just records the hand's stack, even while one is already in use, with no use
 * timer, and sleeping ignores the bed position, unlike the game.
 */
public abstract class LivingEntity extends Entity {
    public float yHeadRot;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    protected ItemStack useItem = ItemStack.EMPTY;
    private boolean sleeping;
    protected boolean fallFlying;

    protected LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public void startSleeping(net.minecraft.core.BlockPos pos) {
        sleeping = true;
    }

    public void stopSleeping() {
        sleeping = false;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    @Override
    public boolean isPickable() {
        return true;
    }
}
