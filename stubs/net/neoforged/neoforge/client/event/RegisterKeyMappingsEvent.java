// Stand-in for NeoForge's RegisterKeyMappingsEvent (the real one ships with NeoForge).
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

/**
 * Posted once on the mod bus so mods add their key mappings. The real event appends them to the
 * game's Options; this one keeps them, readable through {@link #getKeyMappings()}.
 */
public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings = new ArrayList<>();

    public RegisterKeyMappingsEvent() {}

    public void register(KeyMapping key) {
        keyMappings.add(key);
    }

    /** The key mappings registered so far, in order (read-only view). */
    public List<KeyMapping> getKeyMappings() {
        return Collections.unmodifiableList(keyMappings);
    }
}
