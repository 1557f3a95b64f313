// Stand-in for Fabric Loader's ClientModInitializer (the real one ships with the loader).
package net.fabricmc.api;

/** A "client" entry point in fabric.mod.json; the loader calls it once on the client. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
