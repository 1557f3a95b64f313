/*
 * Drives OrbitCamera through its time-based eases, where each advance(0.06) closes half the
 * remaining gap. recenter() glides only yaw, returnTo() glides yaw and pitch, turn() applies
 * scaled mouse deltas and activate() resets the orbit. The smoothing methods take a target and a
 * time step and return the eased value. They take the target at once on the first call, after
 * resetDistance(), for a shorter distance, or when the distance flag is false.
 */
package dev.swivel.camera;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OrbitCameraTest {
    private final OrbitCamera cam = new OrbitCamera();

    @Test
    void recenterGlidesThenSnapsAndStops() {
        cam.activate(0f, 30f);
        cam.recenter(90f);
        // Half of the 90-degree gap in one 0.06 step gives 45; pitch is left alone.
        cam.advance(0.06);
        assertEquals(45f, cam.yaw(), 1e-3);
        assertEquals(30f, cam.pitch());
        // Eight steps still leave yaw short of 90; the ninth lands on it exactly and ends the
        // recenter.
        for (int i = 0; i < 7; i++) cam.advance(0.06);
        assertTrue(cam.recentering());
        assertNotEquals(90f, cam.yaw());
        cam.advance(0.06);
        assertEquals(90f, cam.yaw());
        assertFalse(cam.recentering());
        assertEquals(30f, cam.pitch());
        cam.activate(170f, 0f);
        // From 170 to −170 the short way crosses the seam, so one half step reaches 180 rather
        // than 0.
        cam.recenter(-170f);
        cam.advance(0.06);
        assertEquals(180f, cam.yaw(), 1e-3);
    }

    @Test
    void returnToGlidesPitchToo() {
        cam.activate(0f, 40f);
        cam.returnTo(90f, 0f);
        cam.advance(0.06);
        assertEquals(45f, cam.yaw(), 1e-3);
        assertEquals(20f, cam.pitch(), 1e-3);
        // A pitch target of 200 is clamped to 90, and after twenty steps yaw has wrapped to 0.
        cam.returnTo(0f, 200f);
        for (int i = 0; i < 20; i++) cam.advance(0.06);
        assertEquals(90f, cam.pitch());
        assertEquals(0f, OrbitMath.wrap(cam.yaw()));
        // Pitch 90 minus 100 × 0.15 gives 75, which the following recenter keeps.
        cam.turn(0, -100);
        cam.recenter(90f);
        cam.advance(0.06);
        assertEquals(75f, cam.pitch(), 1e-4);
    }

    @Test
    void mouseTurnScalesClampsAndCancels() {
        cam.activate(0f, 0f);
        cam.recenter(90f);
        // Small deltas of 1 and 50 turn by 0.15 and 7.5 degrees without cancelling the pending
        // recenter. The larger turn below cancels it, and its pitch clamps at 90.
        cam.turn(1, 0);
        cam.turn(0, 50);
        assertTrue(cam.recentering());
        assertEquals(0.15f, cam.yaw(), 1e-5);
        assertEquals(7.5f, cam.pitch(), 1e-4);
        cam.turn(1.5, 1000);
        assertFalse(cam.recentering());
        assertEquals(90f, cam.pitch());
        cam.returnTo(0f, 0f);
        cam.turn(0, -2);
        assertFalse(cam.recentering());
    }

    @Test
    void activateDropsRecenterAndClampsPitch() {
        cam.activate(0f, 0f);
        cam.recenter(90f);
        cam.activate(10f, -120f);
        assertFalse(cam.recentering());
        assertEquals(-90f, cam.pitch());
        // With no recenter pending, advance leaves yaw at 10.
        cam.advance(0.06);
        assertEquals(10f, cam.yaw());
    }

    @Test
    void zoomDistanceAndShoulderEase() {
        assertEquals(5, cam.smoothZoom(5, 0.08));
        assertEquals(7, cam.smoothZoom(9, 0.08), 1e-9);
        assertEquals(4, cam.smoothDistance(4, 0.12, true));
        assertEquals(2, cam.smoothDistance(2, 0.001, true));
        // Growing from 2 to 4 eases halfway, to 3, whereas the drop to 2 just above was taken at
        // once.
        assertEquals(3, cam.smoothDistance(4, 0.12, true), 1e-9);
        assertEquals(8, cam.smoothDistance(8, 0.12, false));
        // The shoulder starts at 0 and eases halfway to 1; a step of 0.63 then lands on 1 exactly.
        assertEquals(0.5, cam.smoothShoulder(1, 0.07), 1e-9);
        assertEquals(1.0, cam.smoothShoulder(1, 0.63));
        cam.resetDistance();
        assertEquals(0, cam.shoulder());
        assertEquals(12, cam.smoothDistance(12, 0.12, true));
        assertEquals(1, cam.smoothZoom(1, 0.08));
    }
}
