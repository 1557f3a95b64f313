package dev.swivel.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.swivel.config.SwivelConfig;

import java.nio.file.Path;

import net.minecraft.client.KeyMapping;

/**
 * Client-shared state: the config and Swivel's {@link KeyMapping}s, which are wired here through
 * {@link #setKeys} and also registered as controller bindings.
 */
public final class SwivelClient {
    public static final String MOD_ID = "swivel";

    /** The current config; defaults until {@link #init} loads it from disk. */
    private static SwivelConfig config = new SwivelConfig();
    private static Path configPath;

    private static KeyMapping toggleKey;
    private static KeyMapping recenterKey;
    private static KeyMapping freeLookKey;
    private static KeyMapping zoomInKey;
    private static KeyMapping zoomOutKey;
    private static KeyMapping swapShoulderKey;

    private SwivelClient() {}

    /** Load the config from {@code swivel.json} in the given directory. */
    public static void init(Path configDir) {
        configPath = configDir.resolve("swivel.json");
        // Replaces the defaults wholesale.
        config = SwivelConfig.load(configPath);
    }

    /** Built unbound. */
    public static KeyMapping createToggleKey() {
        // Unbound until the player assigns a key.
        return KeyFactory.create("key.swivel.toggle", InputConstants.UNKNOWN.getValue());
    }

    /** Built unbound. */
    public static KeyMapping createRecenterKey() {
        return KeyFactory.create("key.swivel.recenter", InputConstants.UNKNOWN.getValue());
    }

    /** Bound to left Alt by default. */
    public static KeyMapping createFreeLookKey() {
        return KeyFactory.create("key.swivel.free_look", InputConstants.KEY_LALT);
    }

    /** Built unbound. */
    public static KeyMapping createZoomInKey() {
        return KeyFactory.create("key.swivel.zoom_in", InputConstants.UNKNOWN.getValue());
    }

    /** Built unbound. */
    public static KeyMapping createZoomOutKey() {
        return KeyFactory.create("key.swivel.zoom_out", InputConstants.UNKNOWN.getValue());
    }

    /** Built unbound. */
    public static KeyMapping createSwapShoulderKey() {
        return KeyFactory.create("key.swivel.swap_shoulder", InputConstants.UNKNOWN.getValue());
    }

    /** Stores the key mappings and registers them as Controlify bindings. */
    public static void setKeys(
            KeyMapping toggle,
            KeyMapping recenter,
            KeyMapping freeLook,
            KeyMapping zoomIn,
            KeyMapping zoomOut,
            KeyMapping swapShoulder) {
        toggleKey = toggle;
        recenterKey = recenter;
        freeLookKey = freeLook;
        zoomInKey = zoomIn;
        zoomOutKey = zoomOut;
        swapShoulderKey = swapShoulder;
        // Registration order sets the order in Controlify, with free look first; it differs from
        // the parameter order.
        ControlifyBindings.register(freeLook, recenter, toggle, zoomIn, zoomOut, swapShoulder);
    }

    public static KeyMapping toggleKey() {
        return toggleKey;
    }

    public static KeyMapping recenterKey() {
        return recenterKey;
    }

    public static KeyMapping freeLookKey() {
        return freeLookKey;
    }

    public static KeyMapping zoomInKey() {
        return zoomInKey;
    }

    public static KeyMapping zoomOutKey() {
        return zoomOutKey;
    }

    public static KeyMapping swapShoulderKey() {
        return swapShoulderKey;
    }

    /** The current config. */
    public static SwivelConfig config() {
        return config;
    }

    public static Path configPath() {
        return configPath;
    }

    /** Persist the current config. */
    public static void saveConfig() {
        // configPath is null before init; saveQuietly handles that case.
        config.saveQuietly(configPath);
    }
}
