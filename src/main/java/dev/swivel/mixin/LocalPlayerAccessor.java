/*
 * Gives read and write access to LocalPlayer's yRotLast and xRotLast fields, so other code can
 * inspect or overwrite these stored yaw and pitch values.
 */
package dev.swivel.mixin;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Last-sent rotation access for the local player. */
@Mixin(LocalPlayer.class)
public interface LocalPlayerAccessor {

    @Accessor("yRotLast")
    float swivel$yRotLast();

    @Accessor("yRotLast")
    void swivel$setYRotLast(float yRot);

    @Accessor("xRotLast")
    float swivel$xRotLast();

    @Accessor("xRotLast")
    void swivel$setXRotLast(float xRot);
}
