package dev.swivel.camera;

/**
 * Free look: while the free-look key is held the mouse aims the camera on its own, and once it is let
 * go the camera eases back to wherever the body faces. Platform-free (floats only, no Minecraft types).
 *
 * <p>Two phases: {@link #looking}, while the key is held and the mouse aims the camera, and
 * {@link #returning}, a short ease back to the player's yaw/pitch once it is let go.
 */
public final class FreeLook {
    private boolean looking;
    private boolean returning;
    private float yaw;
    private float pitch;

    /** True while the camera is the free-look camera at all — aiming or easing back. */
    public boolean active() {
        return looking || returning;
    }

    /** True only while the mouse is aiming the camera. */
    public boolean looking() {
        return looking;
    }

    public float yaw() {
        return yaw;
    }

    public float pitch() {
        return pitch;
    }

    /**
     * Take aim from the current view. Re-holding during the return glide resumes the aim from where the
     * camera is at that moment, so the view can't snap.
     */
    public void start(float viewYaw, float viewPitch) {
        // Only a fresh start seeds the aim; during a return glide the current eased yaw/pitch are
        // kept, so pressing again mid-glide continues from there.
        if (!active()) {
            yaw = viewYaw;
            // Pitch is clamped on entry so turn and advance always start from an in-range value.
            pitch = OrbitMath.clampPitch(viewPitch);
        }
        looking = true;
        returning = false;
    }

    /** Aim by (yaw, pitch) mouse offsets and clamp the pitch. */
    public void turn(double xo, double yo) {
        yaw += (float) xo * OrbitCamera.MOUSE_SCALE;
        pitch = OrbitMath.clampPitch(pitch + (float) yo * OrbitCamera.MOUSE_SCALE);
    }

    /** Let go: glide back to wherever the body is facing. */
    public void release() {
        // Releasing when not looking does nothing, so a stray release can't start a return glide.
        if (looking) {
            looking = false;
            returning = true;
        }
    }

    /** End the free look outright, without gliding back. */
    public void stop() {
        looking = false;
        returning = false;
    }

    /**
     * Glide the aim a step back toward the body (the live player yaw/pitch). Ends the return once within
     * half a degree.
     */
    public void advance(double seconds, float targetYaw, float targetPitch) {
        if (!returning) {
            return;
        }
        // Yaw difference is wrapped so the glide takes the short way round; pitch is not wrapped
        // since it stays clamped.
        float deltaYaw = OrbitMath.wrap(targetYaw - yaw);
        float deltaPitch = targetPitch - pitch;
        // Both axes must be within RETURN_SNAP degrees; the return then ends without snapping,
        // leaving up to half a degree of offset.
        if (Math.abs(deltaYaw) < RETURN_SNAP && Math.abs(deltaPitch) < RETURN_SNAP) {
            returning = false;
            return;
        }
        // Each step covers a time-based fraction of the gap, so the glide speed doesn't depend on
        // frame rate.
        float f = (float) OrbitMath.ease(seconds, RETURN_HALF_LIFE);
        yaw += deltaYaw * f;
        pitch += deltaPitch * f;
    }

    /** Half-life of the ease back to the player's own aim, in seconds. */
    private static final double RETURN_HALF_LIFE = 0.06;
    /** How close counts as home, in degrees. */
    private static final float RETURN_SNAP = 0.5F;
}
