// Stand-in for Minecraft's MouseHandler; only what the mod names.
package net.minecraft.client;

public class MouseHandler {
}
