// Stand-in for Minecraft's Entity (the real one ships with the game): position, box and rotation.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Eye height and the 0.6 by 1.8 box are fixed here for every entity and pose, where the game takes
 * them from the entity's type and pose.
 */
public abstract class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    public double xo;
    public double yo;
    public double zo;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    public boolean horizontalCollision;
    /**
     * Entities start on the ground here, while the game starts them off it.
     */
    private boolean onGround = true;
    protected boolean wasTouchingWater;
    private boolean swimming;
    private Entity vehicle;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** Makes this tick's position and rotation the previous tick's too, as at the start of a tick. */
    public void setOldPosAndRot() {
        xo = position.x;
        yo = position.y;
        zo = position.z;
        yRotO = yRot;
        xRotO = xRot;
    }

    public float getEyeHeight() {
        return 1.62F;
    }

    public AABB getBoundingBox() {
        return new AABB(position.x - 0.3, position.y, position.z - 0.3, position.x + 0.3, position.y + 1.8, position.z + 0.3);
    }

    public float getPickRadius() {
        return 0.0F;
    }

    public Vec3 getEyePosition(float partialTicks) {
        return new Vec3(xo + (position.x - xo) * partialTicks, yo + (position.y - yo) * partialTicks + getEyeHeight(),
                zo + (position.z - zo) * partialTicks);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        if (Float.isFinite(xRot)) {
            this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot % 360.0F));
        }
    }

    public float getViewYRot(float partialTicks) {
        return partialTicks == 1.0F ? yRot : yRotO + (yRot - yRotO) * partialTicks;
    }

    public float getViewXRot(float partialTicks) {
        return partialTicks == 1.0F ? xRot : xRotO + (xRot - xRotO) * partialTicks;
    }

    /** The mouse turn: 0.15 degrees a unit, pitch held to -90..90. */
    public void turn(double yo, double xo) {
        float dx = (float) xo * 0.15F;
        float dy = (float) yo * 0.15F;
        setXRot(xRot + dx);
        setYRot(yRot + dy);
        xRotO = Math.max(-90.0F, Math.min(90.0F, xRotO + dx));
        yRotO += dy;
    }

    /**
     * Riding always succeeds here and the vehicle keeps no passenger list, where the game first
     * checks whether riding is allowed.
     */
    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() {
        vehicle = null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public Entity getRootVehicle() {
        Entity root = this;
        while (root.vehicle != null) {
            root = root.vehicle;
        }
        return root;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isInWater() {
        return wasTouchingWater;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }
}
