package dev.swivel.client;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

/** Registers a {@link KeyMapping} through Fabric's key mapping helper. */
public final class KeyRegistrar {
    private KeyRegistrar() {}

    /**
     * Returns what the helper returns; callers should keep that value.
     */
    public static KeyMapping register(KeyMapping key) {
        return KeyMappingHelper.registerKeyMapping(key);
    }
}
