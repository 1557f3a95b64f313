// Stand-in for Minecraft's Minecraft (the real one ships with the game): the client's player, level,
// options, renderer, camera entity and screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public HitResult hitResult;
    private Entity cameraEntity;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }

    public void setCameraEntity(Entity entity) {
        cameraEntity = entity;
    }

    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    /** Replaces the screen: the old one is told it was removed, the new one is laid out. */
    public void setScreen(Screen next) {
        Screen old = screen;
        if (old != null && old != next) {
            old.removed();
        }
        // With no level loaded, the game shows the title screen in place of null; this stub leaves
        // no screen.
        screen = next;
        if (next != null) {
            next.init(this, 854, 480);
        }
    }
}
