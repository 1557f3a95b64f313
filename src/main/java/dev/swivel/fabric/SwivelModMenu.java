package dev.swivel.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.swivel.client.gui.SwivelSettingsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * ModMenu integration: an entry in the mod list's Config button that opens the
 * in-game {@link SwivelSettingsScreen}.
 */
public final class SwivelModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Options are read from the running client when the screen opens, not when the factory is
        // created.
        return parent -> new SwivelSettingsScreen(parent, Minecraft.getInstance().options);
    }
}
