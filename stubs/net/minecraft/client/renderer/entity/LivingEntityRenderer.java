// Stand-in for Minecraft's LivingEntityRenderer; only what the mod names (M is bounded by EntityModel in the game).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M> {
}
