// Stand-in for Fabric API's KeyMappingHelper (fabric-key-mapping-api-v1; the real one ships with Fabric API).
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.fabricmc.fabric.impl.client.keymapping.KeyMappingRegistryImpl;
import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private KeyMappingHelper() {}

    /**
     * Adds a key mapping to the game's controls and returns it.
     *
     * @throws IllegalArgumentException if it, or another mapping with its name, is already registered
     */
    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        return KeyMappingRegistryImpl.registerKeyMapping(keyMapping);
    }
}
