package dev.swivel.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

/** Player feedback helpers. */
final class Messages {
    private Messages() {}

    /** A brief, transient notice above the hotbar. */
    static void overlay(LocalPlayer player, Component message) {
        player.sendOverlayMessage(message);
    }
}
