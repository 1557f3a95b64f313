/*
 * Checks SwivelConfig's limits and derived values, the loading of its JSON file with a fallback to
 * defaults, saving without throwing, and the AimCamera cycle. The setters and load apply the same
 * ranges: turn speed 1 to 10, distance 2 to 12 and height 0 to 1.5.
 */
package dev.swivel.config;

import static org.junit.jupiter.api.Assertions.*;

import dev.swivel.config.SwivelConfig.AimCamera;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SwivelConfigTest {
    @TempDir Path dir;

    @Test
    void settersClampAndDerive() {
        SwivelConfig c = new SwivelConfig();
        c.setTurnSpeed(0);
        assertEquals(1, c.turnSpeed());
        c.setTurnSpeed(11);
        assertEquals(10, c.turnSpeed());
        // The fraction is the speed over 10 and the minimum step equals the speed, so speed 10
        // gives 1 and 10, and speed 3 gives 0.3 and 3.
        assertEquals(1f, c.turnFraction());
        assertEquals(10f, c.turnMinStep());
        c.setTurnSpeed(3);
        assertEquals(0.3f, c.turnFraction(), 1e-6);
        assertEquals(3f, c.turnMinStep());
        c.setDistance(1);
        assertEquals(2, c.distance());
        // Aim distance is half the distance but not below 2: distance 2 gives 2, 12 gives 6 and 5
        // gives 2.5.
        assertEquals(2, c.aimDistance());
        c.setDistance(13);
        assertEquals(12, c.distance());
        assertEquals(6, c.aimDistance());
        c.setDistance(5);
        assertEquals(2.5, c.aimDistance());
        c.setHeight(-1);
        assertEquals(0, c.height());
        c.setHeight(2);
        assertEquals(1.5, c.height());
    }

    @Test
    void loadClampsAndFallsBackToDefaults() throws Exception {
        Path file = dir.resolve("swivel.json");
        // Every number here is out of range and clamps. The unknown aimCamera name gives
        // RIGHT_SHOULDER, and the strafe flag is kept.
        Files.writeString(file, "{\"turnSpeed\":50,\"distance\":0.5,\"height\":9,\"strafe\":true,\"aimCamera\":\"NOPE\"}");
        SwivelConfig c = SwivelConfig.load(file);
        assertEquals(10, c.turnSpeed());
        assertEquals(2, c.distance());
        assertEquals(1.5, c.height());
        assertTrue(c.strafe());
        assertEquals(AimCamera.RIGHT_SHOULDER, c.aimCamera());
        Files.writeString(file, "{\"turnSpeed\":-4,\"distance\":99,\"height\":-2}");
        c = SwivelConfig.load(file);
        assertEquals(1, c.turnSpeed());
        assertEquals(12, c.distance());
        assertEquals(0, c.height());
        // Text that is not JSON and a file that does not exist both give the default config.
        Files.writeString(file, "not json {");
        assertDefaults(SwivelConfig.load(file));
        assertDefaults(SwivelConfig.load(dir.resolve("missing.json")));
    }

    /**
     * The defaults are speed 5, distance 4, height 0.5 and strafe off.
     */
    private static void assertDefaults(SwivelConfig c) {
        assertEquals(5, c.turnSpeed());
        assertEquals(4, c.distance());
        assertEquals(0.5, c.height());
        assertFalse(c.strafe());
    }

    @Test
    void saveQuietlyNeverThrows() {
        SwivelConfig c = new SwivelConfig();
        // Neither a null folder nor the temporary folder makes saveQuietly throw, and the folder
        // is still a directory afterwards.
        assertDoesNotThrow(() -> c.saveQuietly(null));
        assertDoesNotThrow(() -> c.saveQuietly(dir));
        assertTrue(Files.isDirectory(dir));
    }

    @Test
    void aimCameraCycles() {
        assertEquals("right_shoulder", AimCamera.RIGHT_SHOULDER.key());
        // next() cycles OFF, RIGHT_SHOULDER, LEFT_SHOULDER and back to OFF; side() gives 0, 1 and
        // −1 for them.
        assertEquals(AimCamera.RIGHT_SHOULDER, AimCamera.OFF.next());
        assertEquals(AimCamera.LEFT_SHOULDER, AimCamera.RIGHT_SHOULDER.next());
        assertEquals(AimCamera.OFF, AimCamera.LEFT_SHOULDER.next());
        assertEquals(0, AimCamera.OFF.side());
        assertEquals(1, AimCamera.RIGHT_SHOULDER.side());
        assertEquals(-1, AimCamera.LEFT_SHOULDER.side());
    }
}
