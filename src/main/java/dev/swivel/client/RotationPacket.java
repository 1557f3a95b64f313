/*
 * Builds a server-bound rotation-only movement packet from the local player's current yaw, pitch,
 * on-ground flag and horizontal collision flag.
 */
package dev.swivel.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;

/** The server-bound rotation-only packet carrying the local player's current facing. */
final class RotationPacket {
    private RotationPacket() {}

    /**
     * Rotations.announce calls this once it finds the rotation has changed since the last packet
     * was sent.
     */
    static Packet<?> create(LocalPlayer player) {
        return new ServerboundMovePlayerPacket.Rot(
                player.getYRot(), player.getXRot(), player.onGround(), player.horizontalCollision);
    }
}
