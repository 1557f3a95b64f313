/*
 * Builds the vanilla key binds screen on top of a given parent screen, using the game's current
 * options.
 */
package dev.swivel.client.gui;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;

/** The vanilla key binds screen. */
final class KeyBinds {
    private KeyBinds() {}

    static Screen screen(Screen parent, Options options) {
        return new KeyBindsScreen(parent, options);
    }
}
