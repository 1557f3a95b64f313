/*
 * Loads the mod as NeoForge would: it points the mod at a temporary config folder, then constructs
 * SwivelNeoForge with a fresh event bus and a container named swivel. It then checks three things.
 * The config file in that folder was read. Posting a key-mapping event on the same bus collects
 * the mod's six keys in a fixed order. The container carries a config screen factory that builds
 * SwivelSettingsScreen.
 */
package dev.swivel;

import static org.junit.jupiter.api.Assertions.*;

import dev.swivel.client.SwivelClient;
import dev.swivel.client.gui.SwivelSettingsScreen;
import dev.swivel.neoforge.SwivelNeoForge;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.EventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 2: the mod loaded by NeoForge. */
class NeoForgeLoadTest {
    @Test
    void job02LoadOnNeoForge(@TempDir Path dir) throws Exception {
        new Minecraft();
        Files.writeString(dir.resolve("swivel.json"), "{\"turnSpeed\": 9}");
        // Set before the constructor runs, since the turn speed of 9 checked after it can only
        // come from this file; the default is 5.
        System.setProperty("swivel.configDir", dir.toString());
        EventBus bus = new EventBus();
        ModContainer container = new ModContainer("swivel");
        new SwivelNeoForge(bus, container);
        assertEquals(9, SwivelClient.config().turnSpeed());
        RegisterKeyMappingsEvent event = bus.post(new RegisterKeyMappingsEvent());
        assertEquals(List.of(SwivelClient.toggleKey(), SwivelClient.recenterKey(), SwivelClient.freeLookKey(),
                SwivelClient.zoomInKey(), SwivelClient.zoomOutKey(), SwivelClient.swapShoulderKey()),
                event.getKeyMappings());
        assertInstanceOf(SwivelSettingsScreen.class,
                container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null));
    }
}
