/*
 * Holds the mod's settings, reads them from JSON with Gson and writes them back, keeping each
 * numeric setting inside a fixed range. Both load and resetToDefaults take their defaults from a
 * freshly built instance, so the field initialisers are the single source of defaults. Values read
 * from a file pass through clamp, which reuses the setters, so a hand-edited file ends up held to
 * the same bounds as one the screen wrote. turnFraction, turnMinStep and aimDistance derive the
 * figures the camera uses from the stored settings.
 */
package dev.swivel.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.swivel.client.SwivelClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Swivel's settings, stored as {@code swivel.json}. Setters clamp to the ranges of the screen's sliders. */
public final class SwivelConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(SwivelClient.MOD_ID);
    /**
     * Gson maps each non-static field by its own name, so renaming a field changes its JSON key
     * and loses the saved value for it.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Where the aim camera sits while aiming. */
    public enum AimCamera {
        /**
         * Declaration order sets the cycle that next() walks: OFF, RIGHT_SHOULDER, LEFT_SHOULDER,
         * then OFF again.
         */
        OFF(0),
        RIGHT_SHOULDER(1),
        LEFT_SHOULDER(-1);

        private final int side;

        AimCamera(int side) {
            this.side = side;
        }

        /** The lower-case name used in {@code swivel.options.aim_camera.<key>}. */
        public String key() {
            return name().toLowerCase(Locale.ROOT);
        }

        /** The next mode, after the last the first. */
        public AimCamera next() {
            AimCamera[] all = values();
            // From LEFT_SHOULDER, ordinal 2 plus 1 is 3, and 3 % 3 wraps round to OFF at index 0.
            return all[(ordinal() + 1) % all.length];
        }

        /** +1 toward the camera's right, -1 toward its left, 0 centred. */
        public int side() {
            return side;
        }
    }

    /**
     * Each initialiser is a default; a new field also needs its own line in resetToDefaults, which
     * copies the defaults one field at a time.
     */
    private boolean enabled = true;
    private int turnSpeed = 5;
    private double distance = 4.0;
    private boolean smoothCollisions = true;
    private boolean raiseCamera = false;
    private double height = 0.5;
    private boolean strafe = false;
    private boolean swivelWhileRunning = true;
    private boolean crosshair = true;
    private boolean alignOnExit = true;
    private boolean fadePlayer = true;
    private AimCamera aimCamera = AimCamera.RIGHT_SHOULDER;
    private boolean spyglassFirstPerson = true;
    private boolean hideCrosshairInFreeLook = true;

    /** Reads the file; a missing, unreadable or broken one gives the defaults. Values are clamped. */
    public static SwivelConfig load(Path path) {
        SwivelConfig config = null;
        if (Files.isRegularFile(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Gson builds the object through the no-argument constructor, so any key missing
                // from the file keeps its initial value here; an empty file makes fromJson return
                // null.
                config = GSON.fromJson(reader, SwivelConfig.class);
            } catch (IOException | RuntimeException broken) {
                LOGGER.warn("Could not read {}, using defaults: {}", path, broken.toString());
            }
        }
        if (config == null) {
            return new SwivelConfig();
        }
        // Only a config that was actually read is clamped; a new instance already holds in-range
        // defaults.
        config.clamp();
        return config;
    }

    /** Writes the file; a null path does nothing and a failure is logged, never thrown. */
    public void saveQuietly(Path path) {
        if (path == null) {
            return;
        }
        try {
            // toAbsolutePath comes first because a bare file name has no parent, and
            // createDirectories needs a real directory path.
            Files.createDirectories(path.toAbsolutePath().getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException | RuntimeException failed) {
            LOGGER.warn("Could not save {}: {}", path, failed.toString());
        }
    }

    public void resetToDefaults() {
        SwivelConfig defaults = new SwivelConfig();
        enabled = defaults.enabled;
        turnSpeed = defaults.turnSpeed;
        distance = defaults.distance;
        smoothCollisions = defaults.smoothCollisions;
        raiseCamera = defaults.raiseCamera;
        height = defaults.height;
        strafe = defaults.strafe;
        swivelWhileRunning = defaults.swivelWhileRunning;
        crosshair = defaults.crosshair;
        alignOnExit = defaults.alignOnExit;
        fadePlayer = defaults.fadePlayer;
        aimCamera = defaults.aimCamera;
        spyglassFirstPerson = defaults.spyglassFirstPerson;
        hideCrosshairInFreeLook = defaults.hideCrosshairInFreeLook;
    }

    /** Brings values read from the file into range, as the setters would. */
    private void clamp() {
        // Each number goes through its setter, so it gets the same bounds the screen applies: turn
        // speed -3 becomes 1 and distance 40 becomes 12.0.
        setTurnSpeed(turnSpeed);
        setDistance(distance);
        setHeight(height);
        // Gson can leave the enum null, either from a JSON null or from a name that matches no
        // constant; booleans need no check here.
        if (aimCamera == null) {
            aimCamera = new SwivelConfig().aimCamera;
        }
    }

    /** The share of the gap the body closes per tick: a tenth per step of turn speed. */
    public float turnFraction() {
        // Turn speed 5 closes half the gap each tick, and turn speed 10 closes all of it.
        return turnSpeed / 10.0F;
    }

    /** The fewest degrees the body turns per tick. */
    public float turnMinStep() {
        // This equals the speed in degrees, so speed 2 turns at least 2 degrees and a small gap
        // still closes.
        return turnSpeed;
    }

    /** The zoom while the aim camera is on: half the distance, never below the distance's minimum. */
    public double aimDistance() {
        // Distance 4.0 gives 2.0; distance 3.0 would give 1.5, which is then raised to 2.0.
        return Math.max(MIN_DISTANCE, distance / 2.0);
    }

    public boolean enabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int turnSpeed() {
        return turnSpeed;
    }

    public void setTurnSpeed(int turnSpeed) {
        // The speed is held to 1..10, which keeps turnFraction between 0.1 and 1.0.
        this.turnSpeed = Math.max(1, Math.min(10, turnSpeed));
    }

    public double distance() {
        return distance;
    }

    public void setDistance(double distance) {
        // Distance is held to 2.0..12.0.
        this.distance = Math.max(MIN_DISTANCE, Math.min(12.0, distance));
    }

    public boolean smoothCollisions() {
        return smoothCollisions;
    }

    public void setSmoothCollisions(boolean smoothCollisions) {
        this.smoothCollisions = smoothCollisions;
    }

    public boolean raiseCamera() {
        return raiseCamera;
    }

    public void setRaiseCamera(boolean raiseCamera) {
        this.raiseCamera = raiseCamera;
    }

    public double height() {
        return height;
    }

    public void setHeight(double height) {
        // Height is held to 0.0..1.5.
        this.height = Math.max(0.0, Math.min(1.5, height));
    }

    public boolean strafe() {
        return strafe;
    }

    public void setStrafe(boolean strafe) {
        this.strafe = strafe;
    }

    public boolean swivelWhileRunning() {
        return swivelWhileRunning;
    }

    public void setSwivelWhileRunning(boolean swivelWhileRunning) {
        this.swivelWhileRunning = swivelWhileRunning;
    }

    public boolean crosshair() {
        return crosshair;
    }

    public void setCrosshair(boolean crosshair) {
        this.crosshair = crosshair;
    }

    public boolean alignOnExit() {
        return alignOnExit;
    }

    public void setAlignOnExit(boolean alignOnExit) {
        this.alignOnExit = alignOnExit;
    }

    public boolean fadePlayer() {
        return fadePlayer;
    }

    public void setFadePlayer(boolean fadePlayer) {
        this.fadePlayer = fadePlayer;
    }

    public AimCamera aimCamera() {
        return aimCamera;
    }

    public void setAimCamera(AimCamera aimCamera) {
        this.aimCamera = aimCamera;
    }

    public boolean spyglassFirstPerson() {
        return spyglassFirstPerson;
    }

    public void setSpyglassFirstPerson(boolean spyglassFirstPerson) {
        this.spyglassFirstPerson = spyglassFirstPerson;
    }

    public boolean hideCrosshairInFreeLook() {
        return hideCrosshairInFreeLook;
    }

    public void setHideCrosshairInFreeLook(boolean hideCrosshairInFreeLook) {
        this.hideCrosshairInFreeLook = hideCrosshairInFreeLook;
    }

    /**
     * This is the lower bound for both setDistance and aimDistance; because it is a compile-time
     * constant, it can be declared after the code that uses it.
     */
    private static final double MIN_DISTANCE = 2.0;
}
