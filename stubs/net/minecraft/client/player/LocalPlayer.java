// Stand-in for Minecraft's LocalPlayer (the real one ships with the game). It implements Swivel's
// LocalPlayerAccessor, as the game's class does once that accessor mixin is applied; no other mixin is
// woven here.
package net.minecraft.client.player;

import dev.swivel.mixin.LocalPlayerAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player implements LocalPlayerAccessor {
    public final ClientPacketListener connection;
    public ClientInput input;
    /**
     * These change only through the accessor here; the game also sets them when it sends rotation.
     */
    private float yRotLast;
    private float xRotLast;
    private Component overlayMessage;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection) {
        super(level);
        this.connection = connection;
        this.input = new KeyboardInput(minecraft.options);
    }

    /** The game shows it above the hotbar; the stand-in keeps the last one. */
    public void sendOverlayMessage(Component message) {
        overlayMessage = message;
    }

    public Component overlayMessage() {
        return overlayMessage;
    }

    @Override
    public float swivel$yRotLast() {
        return yRotLast;
    }

    @Override
    public void swivel$setYRotLast(float yRot) {
        yRotLast = yRot;
    }

    @Override
    public float swivel$xRotLast() {
        return xRotLast;
    }

    @Override
    public void swivel$setXRotLast(float xRot) {
        xRotLast = xRot;
    }
}
