package dev.swivel.client;

import net.minecraft.client.player.LocalPlayer;

/** The player's reach, as the higher of the two interaction range attributes. */
final class Reach {
    private Reach() {}

    /**
     * Uses the longer of block and entity reach.
     */
    static double of(LocalPlayer player) {
        return Math.max(player.blockInteractionRange(), player.entityInteractionRange());
    }
}
