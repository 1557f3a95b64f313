package dev.swivel.camera;

/**
 * The angle arithmetic shared by the orbit, free look and movement frame, in Minecraft's conventions:
 * yaw 0 faces +Z and grows turning right, positive pitch looks down. Platform-free (floats and doubles,
 * no Minecraft types).
 */
public final class OrbitMath {
    private OrbitMath() {}

    /** The pitch held to straight up and straight down. */
    public static float clampPitch(float pitch) {
        return Math.max(-90.0F, Math.min(90.0F, pitch));
    }

    /** An angle wrapped into -180..180, so a difference goes the short way round. */
    public static float wrap(float angle) {
        // Java's % keeps the dividend's sign, so -190 stays -190 here and the second check lifts
        // it to 170. 540 gives 180, which the first check turns into -180.
        float wrapped = angle % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    /** The share of the remaining gap an exponential ease with this half-life closes in {@code seconds}. */
    public static double ease(double seconds, double halfLife) {
        // Frame-rate independent: halfLife 0.1 and seconds 0.05 give 1 - 0.5^0.5 ≈ 0.29, and two
        // such steps close the same share as one 0.1 step (0.5).
        return 1.0 - Math.pow(0.5, seconds / halfLife);
    }

    /**
     * {@code current} moved the short way toward {@code target} by {@code fraction} of the gap, but at
     * least {@code minStep} degrees, and never past the target.
     */
    public static float approach(float current, float target, float fraction, float minStep) {
        float gap = wrap(target - current);
        // minStep stops the ease crawling ever more slowly toward the target. Gap 2, fraction 0.5,
        // minStep 5 gives step 5, so the next check lands exactly on the target.
        float step = Math.max(Math.abs(gap) * fraction, minStep);
        if (step >= Math.abs(gap)) {
            return current + gap;
        }
        return current + Math.copySign(step, gap);
    }

    /** The direction of a movement input off straight ahead: forward 0, right +90, left -90, back 180. */
    public static float inputYaw(float left, float forward) {
        // The left axis is negated so a left input of 1 gives -90 and a right input gives +90.
        return (float) Math.toDegrees(Math.atan2(-left, forward));
    }

    /** The sideways (left) part of an input of this strength pointing {@code relative} degrees off the body. */
    public static float left(float relative, float strength) {
        return (float) -Math.sin(Math.toRadians(relative)) * strength;
    }

    /** The forward part of an input of this strength pointing {@code relative} degrees off the body. */
    public static float forward(float relative, float strength) {
        return (float) Math.cos(Math.toRadians(relative)) * strength;
    }

    /** {@code target} moved by whole turns to within half a turn of {@code current}. */
    public static float near(float current, float target) {
        return current + wrap(target - current);
    }

    /** The yaw that faces along (dx, dz). */
    public static float yawTo(double dx, double dz) {
        // atan2 measures from +X; subtracting 90 puts +Z at 0 and -X at 90. The result is not
        // wrapped and lies in -270..90.
        return (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
    }

    /** The pitch that looks along (dx, dy, dz); positive looks down. */
    public static float pitchTo(double dx, double dy, double dz) {
        // A target above (dy > 0) gives a negative pitch, so the view looks up.
        return (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
    }
}
