// Stand-in for Minecraft's EntityRenderState; only what the mod names.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
}
