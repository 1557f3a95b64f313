package dev.swivel.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.swivel.client.SwivelRuntime;

import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Lets the runtime decide whether {@code Gui.extractCrosshair} draws the crosshair. */
@Mixin(Gui.class)
abstract class GuiMixin {

    /** Vanilla's first-person check → the runtime's answer. */
    @ModifyExpressionValue(method = "extractCrosshair", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/CameraType;isFirstPerson()Z"))
    private boolean swivel$crosshair(boolean vanilla) {
        // Only the camera check is replaced; the spectator and debug checks after it still apply.
        return SwivelRuntime.crosshair(vanilla);
    }
}
