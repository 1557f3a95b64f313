// Stand-in for Minecraft's KeyBindsScreen (the real one ships with the game): a row per key mapping.
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

public class KeyBindsScreen extends OptionsSubScreen {
    public KeyBindsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.translatable("controls.keybinds.title"));
    }

    @Override
    protected void addOptions() {
        // Rows follow registration order with no category headers, whereas the game's screen sorts
        // the mappings and groups them by category.
        for (KeyMapping key : KeyMapping.all()) {
            list.addSmall(Button.builder(Component.translatable(key.getName()), b -> {}).build(),
                    Button.builder(key.getTranslatedKeyMessage(), b -> {}).build());
        }
    }
}
