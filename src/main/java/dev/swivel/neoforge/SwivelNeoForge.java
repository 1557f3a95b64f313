package dev.swivel.neoforge;

import dev.swivel.client.SwivelClient;
import dev.swivel.client.gui.SwivelSettingsScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * NeoForge client-only entry point.
 *
 * Key mappings are registered through {@link RegisterKeyMappingsEvent} on the mod event bus.
 */
@Mod(value = "swivel", dist = Dist.CLIENT)
public final class SwivelNeoForge {

    public SwivelNeoForge(IEventBus modBus, ModContainer container) {
        // Config is loaded first so the key factories and settings screen below can read saved
        // values; this constructor runs only on the client because of dist = Dist.CLIENT.
        SwivelClient.init(FMLPaths.CONFIGDIR.get());

        // Create all six KeyMappings before the mod event fires
        KeyMapping toggle      = SwivelClient.createToggleKey();
        KeyMapping recenter    = SwivelClient.createRecenterKey();
        KeyMapping freeLook    = SwivelClient.createFreeLookKey();
        KeyMapping zoomIn      = SwivelClient.createZoomInKey();
        KeyMapping zoomOut     = SwivelClient.createZoomOutKey();
        KeyMapping swapShoulder = SwivelClient.createSwapShoulderKey();

        // Hands the keys to SwivelClient before registration, so the instances it holds are the
        // ones the game binds.
        SwivelClient.setKeys(toggle, recenter, freeLook, zoomIn, zoomOut, swapShoulder);

        // RegisterKeyMappingsEvent fires later on the mod bus, so the lambda captures the same six
        // instances already passed to setKeys; registering different objects would leave
        // SwivelClient polling keys the game never binds.
        modBus.addListener(RegisterKeyMappingsEvent.class, e -> {
            e.register(toggle);
            e.register(recenter);
            e.register(freeLook);
            e.register(zoomIn);
            e.register(zoomOut);
            e.register(swapShoulder);
        });

        // Register config screen factory so the mod list opens our settings screen
        container.registerExtensionPoint(
            IConfigScreenFactory.class,
            (modContainer, parent) -> new SwivelSettingsScreen(parent, Minecraft.getInstance().options)
        );
    }
}
