// Stand-in for Fabric Loader's FabricLoaderImpl (the real one ships with the loader).
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The config dir is the folder named by the system property {@code swivel.configDir}, else
 * {@code run/config} under the working directory; never the user's game folder.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private FabricLoaderImpl() {}

    @Override
    public Path getConfigDir() {
        String named = System.getProperty("swivel.configDir");
        Path dir = (named != null && !named.isBlank() ? Path.of(named) : Path.of("run", "config"))
                .toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Creating config directory " + dir, e);
        }
    }
}
