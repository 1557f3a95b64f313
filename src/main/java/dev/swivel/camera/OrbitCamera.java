package dev.swivel.camera;

/**
 * Swivel's orbit camera: a yaw/pitch turned by the mouse, with a recenter glide that eases the camera
 * back to a reference orientation, plus eased zoom, distance and shoulder offset. Platform-free (floats
 * only, no Minecraft types).
 *
 * <p>Two sets of orientation: the <em>camera</em> — {@code yaw}/{@code pitch} — that turns with the
 * mouse, and the <em>recenter</em> target that the camera eases back to on its own. Mouse motion can
 * interrupt the glide: keep turning and you take control back.
 */
public final class OrbitCamera {
    private boolean active;
    private float yaw;
    private float pitch;
    private boolean recentering;
    private float recenterYaw;
    /** True when this recenter glides the pitch too, not just the yaw. */
    private boolean recenterPitch;
    private float recenterPitchTarget;

    /** The eased third-person distance, or -1 until first set. */
    private double distance = -1;

    /** The eased position along the zoom curve, or -1 until first sampled. */
    private double zoom = -1;

    /** The eased sideways offset of the third-person shoulder; 0 centres the orbit on the player. */
    private double shoulder;

    public boolean active() {
        return active;
    }

    public float yaw() {
        return yaw;
    }

    public float pitch() {
        return pitch;
    }

    /** True while the camera is easing back to the reference. */
    public boolean recentering() {
        return recentering;
    }

    /** The yaw the recenter glide is easing toward. */
    public float recenterYaw() {
        return recenterYaw;
    }

    /** Pick up the orbit from the player's current view. */
    public void activate(float playerYaw, float playerPitch) {
        active = true;
        yaw = playerYaw;
        // Pitch is clamped on entry so turn and advance always start from an in-range value.
        pitch = OrbitMath.clampPitch(playerPitch);
        // Activating drops any pending recenter so the orbit starts from the player's view.
        recentering = false;
    }

    /** Hand the view back to the player. */
    public void deactivate() {
        active = false;
        recentering = false;
    }

    /** Apply mouse motion and clamp pitch. */
    public void turn(double xo, double yo) {
        yaw += (float) xo * MOUSE_SCALE;
        pitch = OrbitMath.clampPitch(pitch + (float) yo * MOUSE_SCALE);
        // Real mouse motion (more than 1) cancels the recenter glide: a yaw turn always does, a pitch turn
        // only during a recenter that also glides the pitch.
        if (Math.abs(xo) > RECENTER_CANCEL || (recenterPitch && Math.abs(yo) > RECENTER_CANCEL)) {
            recentering = false;
        }
    }

    /** Start easing the camera back to {@code bodyYaw} (a yaw-only recenter). */
    public void recenter(float bodyYaw) {
        recentering = true;
        recenterYaw = bodyYaw;
        // recenterPitchTarget keeps its old value; it is ignored while recenterPitch is false.
        recenterPitch = false;
    }

    /** Start easing the camera back to a full reference orientation — {@code targetYaw} and {@code targetPitch}. */
    public void returnTo(float targetYaw, float targetPitch) {
        recentering = true;
        recenterYaw = targetYaw;
        recenterPitch = true;
        // The target is clamped so the glide can't ease the pitch past the limit turn allows.
        recenterPitchTarget = OrbitMath.clampPitch(targetPitch);
    }

    /** Stop the recenter glide: the camera stays wherever it is. */
    public void stopRecentering() {
        recentering = false;
    }

    /**
     * Ease the orbit one frame toward the recenter reference. Snaps onto it exactly once the remaining
     * angle is imperceptible, so the camera comes home fully. A yaw-only return leaves pitch alone.
     */
    public void advance(double seconds) {
        if (!recentering) {
            return;
        }
        // Wrapped so the glide takes the short way round the ±180 seam.
        float delta = OrbitMath.wrap(recenterYaw - yaw);
        // A yaw-only recenter contributes zero pitch, so the snap test and step leave pitch
        // untouched.
        float deltaPitch = recenterPitch ? recenterPitchTarget - pitch : 0f;
        if (Math.abs(delta) < RECENTER_SNAP && Math.abs(deltaPitch) < RECENTER_SNAP) {
            // Adding the remaining delta lands exactly on the target; yaw keeps its unwrapped
            // form.
            yaw += delta;
            pitch += deltaPitch;
            recentering = false;
        } else {
            float f = (float) OrbitMath.ease(seconds, RECENTER_HALF_LIFE);
            yaw += delta * f;
            pitch += deltaPitch * f;
        }
    }

    /**
     * Ease the shown zoom-curve position toward the target, so scrolling glides either way. The first
     * value seeds {@code zoom} rather than easing from nowhere.
     */
    public double smoothZoom(double wanted, double seconds) {
        // -1 marks unset, so any negative current value reseeds; a negative wanted seeds again
        // next frame.
        if (zoom < 0) {
            zoom = wanted;
        } else {
            zoom += (wanted - zoom) * OrbitMath.ease(seconds, ZOOM_HALF_LIFE);
        }
        return zoom;
    }

    /**
     * Move the shown distance toward an allowed target: pulling in snaps, falling back out eases when
     * {@code smooth} is set. The first value, or any value when not smoothing, is taken as is.
     */
    public double smoothDistance(double allowed, double seconds, boolean smooth) {
        // Pulling in always snaps so the camera never sits past the allowed distance, e.g. a wall;
        // only growth is eased.
        if (!smooth || distance < 0 || allowed < distance) {
            distance = allowed;
        } else {
            distance += (allowed - distance) * OrbitMath.ease(seconds, ZOOM_OUT_HALF_LIFE);
        }
        return distance;
    }

    /**
     * Ease the shown shoulder toward its target, so a flip glides the orbit across rather than jumping.
     * Snaps once imperceptible.
     */
    public double smoothShoulder(double wanted, double seconds) {
        // Shoulder starts at 0, so the first call eases out from the centre rather than seeding.
        shoulder += (wanted - shoulder) * OrbitMath.ease(seconds, SHOULDER_HALF_LIFE);
        // Without this snap the exponential ease would only approach wanted and never reach it.
        if (Math.abs(wanted - shoulder) < 0.001) {
            shoulder = wanted;
        }
        return shoulder;
    }

    /** The shoulder offset the orbit is showing right now. */
    public double shoulder() {
        return shoulder;
    }

    /** The distance shown last. */
    public double distance() {
        return distance;
    }

    /** Clear the eases so the next values seed fresh rather than gliding from stale ones. */
    public void resetDistance() {
        distance = -1;
        zoom = -1;
        shoulder = 0;
    }

    /** Mouse offset to camera degrees. */
    static final float MOUSE_SCALE = 0.15F;
    /** Half-life of the recenter glide, in seconds. */
    private static final double RECENTER_HALF_LIFE = 0.06;
    /** Half-life of the distance easing back out, in seconds. */
    private static final double ZOOM_OUT_HALF_LIFE = 0.12;
    /** Half-life of the zoom-curve position easing, in seconds. */
    private static final double ZOOM_HALF_LIFE = 0.08;
    /** Half-life of the shoulder swap's glide, in seconds. */
    private static final double SHOULDER_HALF_LIFE = 0.07;
    /** Within this many degrees the camera is home: stop the glide so it doesn't float forever. */
    private static final float RECENTER_SNAP = 0.5F;
    /** Mouse motion bigger than this cancels the recenter glide. */
    private static final double RECENTER_CANCEL = 1.0;
}
