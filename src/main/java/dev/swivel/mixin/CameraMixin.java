/*
 * Hooks into Camera.alignWithEntity so SwivelRuntime can steer the camera. At the head of each
 * alignment, the runtime's state is refreshed with the partial ticks, before the wrapped calls
 * below run. Vanilla's yaw and pitch reads are passed through the runtime. The getMaxZoom call is
 * wrapped so the camera is first lifted and moved sideways, and only then is the distance chosen.
 */
package dev.swivel.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.swivel.client.SwivelRuntime;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Drives the chase camera from {@code Camera.alignWithEntity}. */
@Mixin(Camera.class)
abstract class CameraMixin {

    @Shadow private Level level;

    @Shadow private Entity entity;

    @Shadow public abstract Vec3 position();

    @Shadow public abstract Vector3fc upVector();

    @Shadow protected abstract void move(float forward, float up, float right);

    /** Updates the runtime state at the start of each camera alignment. */
    @Inject(method = "alignWithEntity", at = @At("HEAD"))
    private void swivel$beginFrame(float partialTicks, CallbackInfo ci) {
        SwivelRuntime.updateState(partialTicks);
    }

    /** Entity view yaw → camera yaw. */
    @WrapOperation(method = "alignWithEntity", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/Entity;getViewYRot(F)F"))
    private float swivel$yaw(Entity entity, float partialTicks, Operation<Float> original) {
        return SwivelRuntime.cameraYaw(entity, original.call(entity, partialTicks));
    }

    /** Entity view pitch → camera pitch. */
    @WrapOperation(method = "alignWithEntity", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/Entity;getViewXRot(F)F"))
    private float swivel$pitch(Entity entity, float partialTicks, Operation<Float> original) {
        return SwivelRuntime.cameraPitch(entity, original.call(entity, partialTicks));
    }

    /** Applies the lift and side offsets, then returns the camera distance chosen by the runtime. */
    @WrapOperation(method = "alignWithEntity", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/Camera;getMaxZoom(F)F"))
    private float swivel$distance(Camera camera, float wanted, Operation<Float> original) {
        // The camera's up vector is copied into a Vec3 because the runtime methods take vanilla
        // vectors.
        Vector3fc up = upVector();
        float lift = SwivelRuntime.cameraLift(level, entity, position(),
                new Vec3(up.x(), up.y(), up.z()));
        // Only a positive lift moves the camera; zero or negative leaves its height as vanilla
        // placed it.
        if (lift > 0.0F) this.move(0.0F, lift, 0.0F);
        // position() is read again after the lift, so the side check starts from the raised point.
        float side = SwivelRuntime.cameraSide(camera, level, entity, position(),
                new Vec3(up.x(), up.y(), up.z()));
        if (side != 0.0F) this.move(0.0F, 0.0F, side);
        // The runtime receives a function that calls vanilla getMaxZoom, so it can test any
        // distance it chooses for collisions before returning the final one.
        return SwivelRuntime.cameraDistance(wanted, d -> original.call(camera, d));
    }
}
