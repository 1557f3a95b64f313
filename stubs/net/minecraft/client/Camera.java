// Stand-in for Minecraft's Camera (the real one ships with the game): position, rotation, its axes, the
// move along them and the zoom collision check. The game's alignWithEntity is played by whoever drives it.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public class Camera {
    private Level level;
    private Entity entity;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);
    private final Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);

    /**
     * The game's setup also places and turns the camera from the entity and backs it off in third
     * person; this stub only stores the level and entity.
     */
    public void setup(Level level, Entity entity) {
        this.level = level;
        this.entity = entity;
    }

    public Vec3 position() {
        return position;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }

    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yRot), (float) -Math.toRadians(xRot), 0.0F);
        forwards.set(0.0F, 0.0F, -1.0F).rotate(rotation);
        up.set(0.0F, 1.0F, 0.0F).rotate(rotation);
    }

    public float yRot() {
        return yRot;
    }

    public float xRot() {
        return xRot;
    }

    public Vector3fc forwardVector() {
        return forwards;
    }

    public Vector3fc upVector() {
        return up;
    }

    /** Moves the camera along its own axes: forward, up and to its right. */
    public void move(float forward, float up, float right) {
        Vector3f step = new Vector3f(right, up, -forward).rotate(rotation);
        position = position.add(step.x(), step.y(), step.z());
    }

    /** How far the camera can back away from its position, up to {@code wanted}, before a block is hit. */
    public float getMaxZoom(float wanted) {
        float allowed = wanted;
        Vec3 back = new Vec3(forwards).scale(-wanted);
        for (int corner = 0; corner < 8; corner++) {
            Vec3 from = position.add(((corner & 1) * 2 - 1) * 0.1, ((corner >> 1 & 1) * 2 - 1) * 0.1,
                    ((corner >> 2 & 1) * 2 - 1) * 0.1);
            HitResult hit = level.clip(new ClipContext(from, from.add(back), ClipContext.Block.VISUAL,
                    ClipContext.Fluid.NONE, entity));
            if (hit.getType() != HitResult.Type.MISS) {
                allowed = Math.min(allowed, (float) hit.getLocation().distanceTo(position));
            }
        }
        return allowed;
    }
}
