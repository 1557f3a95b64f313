/*
 * Checks MoveFrame, which picks the yaw that movement is measured against. A held yaw overrides
 * the passed one, and after release it stays in force until reset(). An unheld frame stays frozen
 * while the second argument moves between 179.5 and −179.5, and follows the passed yaw again at
 * −178.
 */
package dev.swivel.camera;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MoveFrameTest {
    private final MoveFrame frame = new MoveFrame();

    @Test
    void heldYawWinsAndFreezesOnRelease() {
        frame.hold(30f);
        assertEquals(30f, frame.current(99f));
        assertEquals(30f, frame.yaw(0f, 0f, false));
        assertEquals(30f, frame.yaw(0f, 0f, true));
        frame.release();
        // After release the held 30 stays in force, whatever yaw is passed.
        assertEquals(30f, frame.yaw(50f, 0.5f, true));
        frame.hold(45f);
        frame.reset();
        assertFalse(frame.held());
        assertEquals(60f, frame.yaw(60f, 0f, true));
    }

    @Test
    void offSquareFreezesUntilHeadingTurns() {
        assertEquals(10f, frame.current(10f));
        assertEquals(40f, frame.yaw(40f, 179.5f, true));
        assertEquals(40f, frame.yaw(60f, -179.5f, true));
        assertEquals(40f, frame.current(70f));
        // At −178 the result follows the first argument again.
        assertEquals(60f, frame.yaw(60f, -178f, true));
        frame.stop();
        // After stop() each call returns the passed yaw, with either flag.
        assertEquals(80f, frame.yaw(80f, -178f, true));
        assertEquals(70f, frame.yaw(70f, -178f, false));
        assertEquals(75f, frame.current(75f));
        assertEquals(90f, frame.yaw(90f, -178f, true));
    }
}
