// Stand-in for the host that loads the mod: Fabric Loader with ModMenu (`fabric`) or NeoForge (`neoforge`),
// then the game itself (Game). It does the host's part and no more, and prints what a player would see.
package dev.swivel.launch;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.swivel.client.SwivelClient;
import dev.isxander.controlify.bindings.ControlifyBindApiImpl;
import dev.swivel.neoforge.SwivelNeoForge;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.neoforged.bus.EventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws Exception {
        String loader = args.length > 0 ? args[0] : "";
        Minecraft mc = new Minecraft();
        Screen settings = switch (loader) {
            case "fabric" -> fabric();
            case "neoforge" -> neoforge();
            default -> throw new IllegalArgumentException("usage: Launcher fabric|neoforge");
        };
        System.out.println("Config: " + SwivelClient.configPath().toAbsolutePath());
        for (KeyMapping key : List.of(SwivelClient.toggleKey(), SwivelClient.recenterKey(), SwivelClient.freeLookKey(),
                SwivelClient.zoomInKey(), SwivelClient.zoomOutKey(), SwivelClient.swapShoulderKey())) {
            System.out.printf("Key %-28s %-22s [%s]%n", key.getName(), text(key.getName()),
                    key.getTranslatedKeyMessage().getString());
        }

        for (ControlifyBindApiImpl.Registration binding : ControlifyBindApiImpl.registrations()) {
            System.out.printf("Controller binding %-20s %-22s emulates %s%n", binding.id(), binding.name().getString(),
                    binding.keyEmulation().getName());
        }

        mc.setScreen(settings);
        System.out.println("\n== " + settings.getTitle().getString() + " ==");
        OptionsList list = ((OptionsSubScreen) settings).list();
        for (OptionsList.Entry entry : list.children()) {
            if (entry.header() != null) {
                System.out.println("-- " + entry.header().getString() + " --");
            }
            for (AbstractWidget widget : entry.children()) {
                System.out.printf("  %-32s | %s%n", widget.getMessage().getString(),
                        widget.getTooltip() == null ? "" : widget.getTooltip().message().getString());
            }
        }
        for (AbstractWidget widget : settings.children()) {
            System.out.println("  [" + widget.getMessage().getString() + "]");
        }
        settings.onClose();

        System.out.println("\n== In the world, third person behind: mouse right, then forward held ==");
        Game game = new Game(mc);
        game.frames(1);
        KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_W), false);
        for (int tick = 0; tick < 12; tick++) {
            boolean walking = tick >= 4;
            KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_W), walking);
            game.tick();
            game.mouse(tick < 4 ? 150.0 : 0.0, tick < 4 ? 20.0 : 0.0);
            Camera camera = game.frames(3);
            System.out.printf(Locale.ROOT, "tick %2d %-8s camera yaw %7.2f pitch %6.2f distance %5.2f | body yaw %7.2f%n",
                    tick, walking ? "forward" : "mouse", camera.yRot(), camera.xRot(),
                    camera.position().distanceTo(game.player.getEyePosition(1.0F)), game.player.getYRot());
        }
    }

    private static String text(String key) {
        return net.minecraft.network.chat.Component.translatable(key).getString();
    }

    /** Fabric Loader: the entry points named in fabric.mod.json, then ModMenu's screen factory. */
    private static Screen fabric() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = new Gson().fromJson(reader, JsonObject.class).getAsJsonObject("entrypoints");
        }
        // Only the "client" entry points run here, whereas Fabric Loader also runs any "main"
        // entry points on the client, before the client ones.
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) instantiate(name.getAsString())).onInitializeClient();
        }
        ModMenuApi modMenu = (ModMenuApi) instantiate(entrypoints.getAsJsonArray("modmenu").get(0).getAsString());
        // The parent screen is null here, so the returned screen has nothing to go back to,
        // whereas ModMenu passes its own mod list screen.
        return modMenu.getModConfigScreenFactory().create(null);
    }

    /** NeoForge: the @Mod class built with the mod bus and its container, the key event posted on the bus. */
    private static Screen neoforge() {
        EventBus bus = new EventBus();
        ModContainer container = new ModContainer("swivel");
        new SwivelNeoForge(bus, container);
        bus.post(new RegisterKeyMappingsEvent());
        // As with Fabric, the parent is null here, whereas NeoForge's mod list passes itself as
        // the parent screen.
        return container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
    }

    private static Object instantiate(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
