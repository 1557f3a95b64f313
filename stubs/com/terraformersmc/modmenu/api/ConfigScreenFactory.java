// Stand-in for ModMenu's ConfigScreenFactory (the real one ships with ModMenu).
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> {
    /** Makes the config screen; {@code parent} is the mod list, to return to when it closes. */
    S create(Screen parent);
}
