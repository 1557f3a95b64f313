// Stand-in for Minecraft's LivingEntityRenderState; only what the mod names.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
}
