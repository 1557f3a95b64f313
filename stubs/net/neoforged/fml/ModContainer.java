// Stand-in for NeoForge's ModContainer (the real one ships with FancyModLoader).
package net.neoforged.fml;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Wraps one loaded mod and keeps the extension points it registers. The real class is abstract
 * (FML builds a subclass from the mod's IModInfo); this one is concrete and takes just the mod
 * id, so a host can build it: {@code new ModContainer("swivel")}.
 */
public class ModContainer {
    private final String modId;
    private final Map<Class<?>, Object> extensionPoints = new IdentityHashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }

    /** Registers an extension; a later one for the same point replaces the earlier. */
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, point.cast(extension));
    }
}
