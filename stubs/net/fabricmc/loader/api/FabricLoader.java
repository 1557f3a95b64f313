// Stand-in for Fabric Loader's FabricLoader (the real one ships with the loader).
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The folder mods keep their config files in; created if it does not exist yet. */
    Path getConfigDir();
}
