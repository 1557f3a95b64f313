/*
 * Exercises FreeLook. start() begins looking from a given yaw and pitch, and turn() moves the view
 * by scaled mouse deltas. release() stops looking, and each advance() then glides the view toward
 * the yaw and pitch passed to it, until the glide ends after a few steps.
 */
package dev.swivel.camera;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FreeLookTest {
    private final FreeLook look = new FreeLook();

    @Test
    void startTurnAndRepress() {
        // A start pitch of 100 is clamped to 90.
        look.start(10f, 100f);
        assertTrue(look.looking());
        assertEquals(10f, look.yaw());
        assertEquals(90f, look.pitch());
        // Deltas scale by 0.15: 20 gives +3 yaw and −100 gives −15 pitch.
        look.turn(20, -100);
        assertEquals(13f, look.yaw(), 1e-4);
        assertEquals(75f, look.pitch(), 1e-4);
        look.turn(0, -2000);
        assertEquals(-90f, look.pitch());
        // While still looking, advance leaves the view where the mouse put it.
        look.advance(0.06, 0f, 0f);
        assertEquals(13f, look.yaw(), 1e-4);
        look.release();
        look.advance(0.06, 0f, 0f);
        float yaw = look.yaw(), pitch = look.pitch();
        // Pressing again mid-glide resumes from the current view and ignores the new start angles.
        look.start(50f, 50f);
        assertTrue(look.looking());
        assertEquals(yaw, look.yaw());
        assertEquals(pitch, look.pitch());
    }

    @Test
    void releaseGlidesBackAndEnds() {
        look.release();
        assertFalse(look.active());
        look.start(170f, 20f);
        look.release();
        assertTrue(look.active());
        assertFalse(look.looking());
        // Each 0.06 step closes half the gap. Yaw goes the short way from 170 across the seam
        // toward −170, reaching 180, and pitch goes from 20 to 10.
        look.advance(0.06, -170f, 0f);
        assertEquals(180f, look.yaw(), 1e-3);
        assertEquals(10f, look.pitch(), 1e-3);
        for (int i = 0; i < 5; i++) look.advance(0.06, -170f, 0f);
        assertTrue(look.active());
        // The seventh step after release ends the glide, and later advances leave the view
        // unchanged.
        look.advance(0.06, -170f, 0f);
        assertFalse(look.active());
        float yaw = look.yaw();
        look.advance(0.06, -170f, 0f);
        assertEquals(yaw, look.yaw());
        look.start(0f, 0f);
        // stop() ends free look outright, so the release after it starts no glide.
        look.stop();
        look.release();
        assertFalse(look.active());
    }
}
