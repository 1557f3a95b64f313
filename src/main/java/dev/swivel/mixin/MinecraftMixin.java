/*
 * Calls into SwivelRuntime at the head of three Minecraft methods, before vanilla runs them.
 * Keybind handling triggers beforeKeybinds. Attacking and using an item both trigger the same
 * beforeAction hook.
 */
package dev.swivel.mixin;

import dev.swivel.client.SwivelRuntime;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Notifies the runtime before keybinds are handled and before attacking or using an item. */
@Mixin(Minecraft.class)
abstract class MinecraftMixin {

    @Inject(method = "handleKeybinds", at = @At("HEAD"))
    private void swivel$keybinds(CallbackInfo ci) {
        SwivelRuntime.beforeKeybinds();
    }

    /**
     * startAttack returns a boolean, so this injection takes a CallbackInfoReturnable; it never
     * sets a return value or cancels, so vanilla's result is unchanged.
     */
    @Inject(method = "startAttack", at = @At("HEAD"))
    private void swivel$attack(CallbackInfoReturnable<Boolean> cir) {
        SwivelRuntime.beforeAction();
    }

    @Inject(method = "startUseItem", at = @At("HEAD"))
    private void swivel$use(CallbackInfo ci) {
        SwivelRuntime.beforeAction();
    }
}
