// Stand-in for Minecraft's Packet (the real one ships with the game).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
