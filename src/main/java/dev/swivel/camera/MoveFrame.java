package dev.swivel.camera;

/**
 * Decides which yaw the body should chase while moving. While a move input is held the body turns toward
 * the yaw stamped at the press; otherwise, when the camera is off square from the body, the camera yaw is
 * stamped and frozen until the body's heading changes by more than {@link #HEADING_CHANGE} degrees.
 *
 * <p>Platform-free (floats only, no Minecraft types).
 */
public final class MoveFrame {
    /** Wrapped heading change, in degrees, that makes the frozen yaw be stamped again. */
    private static final float HEADING_CHANGE = 1.0F;

    private boolean held;
    private float heldYaw;
    private boolean locked;
    private float lockedYaw;
    private float lockedHeading;

    /** A move input went down; the yaw to rotate toward while it is held. */
    public void hold(float yaw) {
        held = true;
        heldYaw = yaw;
    }

    public boolean held() {
        return held;
    }

    /** A move input came up. */
    public void release() {
        held = false;
    }

    /**
     * The yaw the body should chase. {@code free} is the camera, {@code heading} the body's vanilla
     * motion heading, {@code swivel} whether the camera is actually off square from the body.
     */
    public float yaw(float free, float heading, boolean swivel) {
        // While held, the stamp is refreshed every call, so releasing leaves the frozen yaw equal
        // to the held yaw with the current heading.
        if (held) {
            // Lock only when off square, so releasing while square goes straight back to following
            // the camera.
            locked = swivel;
            lockedYaw = heldYaw;
            lockedHeading = heading;
            return heldYaw; // turn toward the bound direction while held
        }
        if (!swivel) {
            locked = false; // on square again — follow the camera around
            return free;
        }
        // Wrapping the heading difference keeps a crossing of the ±180 seam from counting as a
        // large change.
        if (!locked || Math.abs(OrbitMath.wrap(heading - lockedHeading)) > HEADING_CHANGE) {
            locked = true; // off square, or the heading moved — re-stamp and freeze
            lockedYaw = free;
            lockedHeading = heading;
        }
        return lockedYaw;
    }

    /** The yaw the body is chasing right now. */
    public float current(float free) {
        if (held) {
            return heldYaw;
        }
        // Mirrors yaw() without re-stamping anything, so it can be read any number of times.
        return locked ? lockedYaw : free;
    }

    /** Drop the frozen yaw so the next call stamps a fresh one. */
    public void stop() {
        locked = false;
    }

    /** Total reset: forget both the held and the frozen yaw. */
    public void reset() {
        held = false;
        // heldYaw and lockedYaw are left stale; both are rewritten before they are read again.
        locked = false;
    }
}
