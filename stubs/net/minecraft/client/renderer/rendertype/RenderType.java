// Stand-in for Minecraft's RenderType (net.minecraft.client.renderer.rendertype since 1.21.11); only what the mod names.
package net.minecraft.client.renderer.rendertype;

public class RenderType {
}
