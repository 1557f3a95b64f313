package dev.swivel.client;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

/** The game's main camera, its position and where it looks. */
final class Cameras {
    private Cameras() {}

    /**
     * The camera the game renders each frame from.
     */
    static Camera main(Minecraft mc) {
        return mc.gameRenderer.getMainCamera();
    }

    static Vec3 position(Camera camera) {
        return camera.position();
    }

    /**
     * Where the camera looks, built as a new Vec3 from the camera's forward vector.
     */
    static Vec3 forward(Camera camera) {
        return new Vec3(camera.forwardVector());
    }
}
