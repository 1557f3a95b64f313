/*
 * Redirects the local player's movement input. Inside aiStep, right after the first
 * ClientInput.tick, the fresh move vector is given to SwivelRuntime.steer. A null result leaves
 * input as vanilla produced it. Otherwise the move vector and the four direction keys are
 * replaced, while jump, shift and sprint are kept.
 */
package dev.swivel.mixin;

import dev.swivel.client.SwivelRuntime;

import net.minecraft.client.player.ClientInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Movement input redirect. */
@Mixin(LocalPlayer.class)
abstract class PlayerInputMixin {

    /** Rewrites the move vector and key presses as returned by {@link SwivelRuntime#steer}. */
    @Inject(method = "aiStep", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/player/ClientInput;tick()V",
            ordinal = 0, shift = At.Shift.AFTER))
    private void swivel$steer(CallbackInfo ci) {
        ClientInput input = ((LocalPlayer) (Object) this).input;
        InputAccessor access = (InputAccessor) input;
        Vec2 move = access.swivel$moveVector();

        // The vector's x is the sideways axis and y the forward axis, matching the order in which
        // the replacement Vec2 is built below.
        SwivelRuntime.Steer steer = SwivelRuntime.steer(input, move.x, move.y);
        if (steer == null) return;

        access.swivel$setMoveVector(new Vec2(steer.left(), steer.forward()));

        Input keys = input.keyPresses;
        // A new Input is built rather than editing the existing one, copying jump, shift and
        // sprint from the previous keys.
        input.keyPresses = new Input(
                steer.forwardKey(), steer.backwardKey(), steer.leftKey(), steer.rightKey(),
                keys.jump(), keys.shift(), keys.sprint());
    }
}
