/*
 * Pins down the angle helpers. Pitch clamps to ±90, wrap maps any yaw into one turn around 0, and
 * near shifts an angle by whole turns to lie beside another. ease turns a time step into a
 * fraction, and approach moves by that fraction with a floor but never past the target. The yaw
 * and pitch helpers follow Minecraft's convention.
 */
package dev.swivel.camera;

import static dev.swivel.camera.OrbitMath.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OrbitMathTest {
    @Test
    void clampAndWrapTakeTheShortWay() {
        assertEquals(90f, clampPitch(120f));
        assertEquals(-90f, clampPitch(-95f));
        assertEquals(45f, clampPitch(45f));
        assertEquals(-170f, wrap(190f));
        assertEquals(170f, wrap(-190f));
        assertEquals(10f, wrap(730f));
        assertEquals(180f, Math.abs(wrap(180f)));
        assertEquals(180f, Math.abs(wrap(-540f)));
        // −170 is moved a turn up to 190, so it lies 20 degrees past 170, the short way.
        assertEquals(190f, near(170f, -170f));
        assertEquals(-10f, near(0f, 350f));
    }

    @Test
    void easeIsFrameRateIndependent() {
        assertEquals(0.0, ease(0, 0.06), 1e-12);
        // A step equal to the second argument closes half the gap. Two 0.05 steps equal one 0.1
        // step, so eases do not depend on frame rate.
        assertEquals(0.5, ease(0.06, 0.06), 1e-12);
        double half = ease(0.05, 0.2);
        assertEquals(ease(0.1, 0.2), 1 - (1 - half) * (1 - half), 1e-12);
    }

    @Test
    void approachTakesFractionOrMinStepNeverPast() {
        assertEquals(50f, approach(0f, 100f, 0.5f, 4f), 1e-4);
        // Half of 6 is 3, below the floor of 4, so the step is 4; toward 3 the floor would
        // overshoot, so the result stops at 3.
        assertEquals(4f, approach(0f, 6f, 0.5f, 4f), 1e-4);
        assertEquals(-4f, approach(0f, -6f, 0.5f, 4f), 1e-4);
        assertEquals(3f, approach(0f, 3f, 0.5f, 4f), 1e-4);
        assertEquals(180f, approach(170f, -170f, 0.5f, 4f), 1e-4);
    }

    @Test
    void inputYawAndItsInverse() {
        // A forward input gives 0, and a first argument of −1 gives 90. left and forward rebuild
        // both parts from the yaw and a length; (−0.3, −0.4) has length 0.5.
        assertEquals(0f, inputYaw(0f, 1f), 1e-4);
        assertEquals(90f, inputYaw(-1f, 0f), 1e-4);
        assertEquals(-90f, inputYaw(1f, 0f), 1e-4);
        assertEquals(180f, Math.abs(inputYaw(0f, -1f)), 1e-4);
        float yaw = inputYaw(0.6f, 0.8f);
        assertEquals(0.6f, left(yaw, 1f), 1e-5);
        assertEquals(0.8f, forward(yaw, 1f), 1e-5);
        yaw = inputYaw(-0.3f, -0.4f);
        assertEquals(-0.3f, left(yaw, 0.5f), 1e-5);
        assertEquals(-0.4f, forward(yaw, 0.5f), 1e-5);
    }

    @Test
    void yawAndPitchToFollowMinecraft() {
        // In Minecraft yaw 0 faces +z and positive pitch looks down, so (0, −1, 1) gives 45 and a
        // flat (3, 0, 4) gives 0.
        assertEquals(0f, wrap(yawTo(0, 1)), 1e-4);
        assertEquals(90f, wrap(yawTo(-1, 0)), 1e-4);
        assertEquals(-90f, wrap(yawTo(1, 0)), 1e-4);
        assertEquals(180f, Math.abs(wrap(yawTo(0, -1))), 1e-4);
        assertEquals(45f, pitchTo(0, -1, 1), 1e-4);
        assertEquals(-45f, pitchTo(1, 1, 0), 1e-4);
        assertEquals(0f, pitchTo(3, 0, 4), 1e-4);
    }
}
