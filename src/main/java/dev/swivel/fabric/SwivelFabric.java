/*
 * Fabric client initializer: it sets up SwivelClient using Fabric's config directory. It then
 * creates six key mappings, registers each one through KeyRegistrar, and passes the registered
 * mappings to SwivelClient.
 */
package dev.swivel.fabric;

import dev.swivel.client.KeyRegistrar;
import dev.swivel.client.SwivelClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/** Fabric entry point. */
public final class SwivelFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        SwivelClient.init(FabricLoader.getInstance().getConfigDir());

        // The arguments are passed in the fixed order toggle, recenter, free look, zoom in, zoom
        // out and swap shoulder.
        SwivelClient.setKeys(
                KeyRegistrar.register(SwivelClient.createToggleKey()),
                KeyRegistrar.register(SwivelClient.createRecenterKey()),
                KeyRegistrar.register(SwivelClient.createFreeLookKey()),
                KeyRegistrar.register(SwivelClient.createZoomInKey()),
                KeyRegistrar.register(SwivelClient.createZoomOutKey()),
                KeyRegistrar.register(SwivelClient.createSwapShoulderKey())
        );
    }
}
