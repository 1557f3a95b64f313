// Stand-in for NeoForge's FMLPaths (the real one ships with FancyModLoader).
package net.neoforged.fml.loading;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** The loader's well-known folders; here CONFIGDIR is the same launcher-made folder as Fabric's stand-in. */
public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return FabricLoader.getInstance().getConfigDir();
    }
}
