/*
 * Wraps Minecraft.pick so the whole vanilla crosshair pick runs as a callback passed to
 * SwivelRuntime.withAim, using the same partial ticks.
 */
package dev.swivel.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.swivel.client.SwivelRuntime;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;

/** Runs the crosshair pick inside {@link SwivelRuntime#withAim}. */
@Mixin(Minecraft.class)
abstract class PickMixin {

    @WrapMethod(method = "pick")
    private void swivel$pick(float partialTicks, Operation<Void> original) {
        // The vanilla pick only runs when withAim invokes the callback.
        SwivelRuntime.withAim(partialTicks, () -> original.call(partialTicks));
    }
}
