// Stand-in for Minecraft's ClientPacketListener (the real one ships with the game): keeps what it was sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    private final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) {
        // Only records the packet; the game writes it to the server connection.
        sent.add(packet);
    }

    /** What was sent to the server, oldest first. */
    public List<Packet<?>> sent() {
        return sent;
    }
}
