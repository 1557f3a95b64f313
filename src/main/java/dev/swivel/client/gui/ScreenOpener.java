/*
 * Makes the given screen the one the game shows, replacing whichever screen was open.
 */
package dev.swivel.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/** Shows a screen. */
final class ScreenOpener {
    private ScreenOpener() {}

    static void open(Minecraft minecraft, Screen screen) {
        minecraft.setScreen(screen);
    }
}
