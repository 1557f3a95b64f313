package dev.swivel.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.swivel.client.SwivelRuntime;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Fades the local player out as the camera closes in, in {@code LivingEntityRenderer}. */
@Mixin(LivingEntityRenderer.class)
abstract class LivingEntityRendererMixin {

    /** Marks the player's render state with this frame's alpha. */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;"
            + "Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V",
            at = @At("TAIL"))
    private void swivel$mark(LivingEntity entity, LivingEntityRenderState state, float partialTicks,
            CallbackInfo ci) {
        // Runs at TAIL, after vanilla has filled the state from the entity. It runs for every
        // living entity; the runtime decides which ones get a fade.
        SwivelRuntime.markFade(state, entity);
    }

    /** A faded body takes vanilla's translucent render type. */
    @WrapOperation(method = "submit", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/entity/LivingEntityRenderer;getRenderType("
                    + "Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;ZZZ)"
                    + "Lnet/minecraft/client/renderer/rendertype/RenderType;"))
    private RenderType swivel$bodyType(LivingEntityRenderer<?, ?, ?> renderer,
            LivingEntityRenderState state, boolean bodyVisible, boolean translucent, boolean glowing,
            Operation<RenderType> original) {
        // Only a body vanilla would draw is faded, so an invisible player stays invisible.
        boolean fade = bodyVisible && SwivelRuntime.fadeBody(SwivelRuntime.stateAlpha(state));
        // The fade only adds translucency: a render type vanilla already made translucent stays
        // translucent.
        return original.call(renderer, state, bodyVisible, translucent || fade, glowing);
    }

    /** The body's tint → white at the fade alpha. */
    @ModifyExpressionValue(method = "submit", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/util/ARGB;multiply(II)I"))
    private int swivel$bodyColor(int color, @Local(argsOnly = true) LivingEntityRenderState state) {
        // Reads the same stored alpha as the render type check, so type and tint agree within a
        // frame. Alpha 0.2 gives 0x33FFFFFF (0.2 × 255 = 51 = 0x33).
        float alpha = SwivelRuntime.stateAlpha(state);
        return SwivelRuntime.fadeBody(alpha) ? SwivelRuntime.fadeColor(alpha) : color;
    }

    /** Armor, held items and the other layers are left out once the fade is deep enough. */
    @ModifyExpressionValue(method = "submit", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/entity/LivingEntityRenderer;shouldRenderLayers("
                    + "Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;)Z"))
    private boolean swivel$layers(boolean vanilla,
            @Local(argsOnly = true) LivingEntityRenderState state) {
        // The fade can only remove layers; if vanilla skips them, they stay skipped.
        return vanilla && !SwivelRuntime.fadeLayers(SwivelRuntime.stateAlpha(state));
    }
}
