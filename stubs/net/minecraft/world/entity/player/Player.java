// Stand-in for Minecraft's Player (the real one ships with the game).
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    protected Player(Level level) {
        super(level);
    }

    public boolean isScoping() {
        return isUsingItem() && getUseItem().is(Items.SPYGLASS);
    }

    public void startFallFlying() {
        fallFlying = true;
    }

    public void stopFallFlying() {
        fallFlying = false;
    }

    /** The block interaction range attribute at its default. */
    public double blockInteractionRange() {
        return 4.5;
    }

    /** The entity interaction range attribute at its default. */
    public double entityInteractionRange() {
        return 3.0;
    }
}
