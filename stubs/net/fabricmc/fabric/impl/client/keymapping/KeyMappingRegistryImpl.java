// Stand-in for Fabric API's internal key mapping registry (the real one ships with Fabric API).
package net.fabricmc.fabric.impl.client.keymapping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;

/** Holds the modded key mappings in registration order, as Fabric adds them to the controls. */
public final class KeyMappingRegistryImpl {
    private static final List<KeyMapping> MODDED_KEY_MAPPINGS = new ArrayList<>();

    private KeyMappingRegistryImpl() {}

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        for (KeyMapping existing : MODDED_KEY_MAPPINGS) {
            if (existing == keyMapping) {
                throw new IllegalArgumentException("Attempted to register a key mapping twice: " + keyMapping.getName());
            } else if (existing.getName().equals(keyMapping.getName())) {
                throw new IllegalArgumentException("Attempted to register two key mappings with equal ID: " + keyMapping.getName() + "!");
            }
        }
        MODDED_KEY_MAPPINGS.add(keyMapping);
        return keyMapping;
    }

    /** The registered key mappings, in registration order (read-only view). */
    public static List<KeyMapping> registered() {
        return Collections.unmodifiableList(MODDED_KEY_MAPPINGS);
    }
}
