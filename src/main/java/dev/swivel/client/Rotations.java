package dev.swivel.client;

import dev.swivel.mixin.LocalPlayerAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

/** Keeps the server's last-known rotation for the local player in step with its current rotation. */
final class Rotations {
    private Rotations() {}

    /**
     * Sends a rotation packet when the player's rotation differs from the last one sent, and records it
     * as sent.
     */
    static void announce(Minecraft mc, LocalPlayer player) {
        // The mixin accessor exposes the last-sent rotation fields, so later vanilla sends see
        // this packet as already sent.
        LocalPlayerAccessor sync = (LocalPlayerAccessor) player;
        // Exact float comparison: any change at all is sent.
        if (sync.swivel$yRotLast() == player.getYRot() && sync.swivel$xRotLast() == player.getXRot()) {
            return;
        }
        ClientPacketListener connection = mc.getConnection();
        // No connection, no packet; the last-sent values stay as they are, so a later call
        // retries.
        if (connection == null) {
            return;
        }
        connection.send(RotationPacket.create(player));
        // Recorded only after sending, keeping them equal to what the server last got.
        sync.swivel$setYRotLast(player.getYRot());
        sync.swivel$setXRotLast(player.getXRot());
    }
}
