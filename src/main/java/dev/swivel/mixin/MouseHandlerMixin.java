package dev.swivel.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.swivel.client.SwivelRuntime;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Offers each mouse turn to the runtime in {@code MouseHandler.turnPlayer}. */
@Mixin(MouseHandler.class)
abstract class MouseHandlerMixin {

    /** Mouse turn → orbit or free look; the player turns only when the runtime leaves the turn. */
    @WrapOperation(method = "turnPlayer", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V"))
    private void swivel$turn(LocalPlayer player, double x, double y, Operation<Void> original) {
        // The deltas already carry vanilla's sensitivity, smoothing and inversion, so the camera
        // turns exactly as far as the player would have.
        if (!SwivelRuntime.turnCamera(x, y)) {
            // Skipping the original leaves the player's rotation unchanged, which keeps the body
            // still while the orbit or free look turns.
            original.call(player, x, y);
        }
    }
}
