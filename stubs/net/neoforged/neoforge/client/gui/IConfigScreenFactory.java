// Stand-in for NeoForge's IConfigScreenFactory (the real one ships with NeoForge).
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.IExtensionPoint;
import net.neoforged.fml.ModContainer;

/** Registered on a {@link ModContainer}; the mod list's Config button opens what it makes. */
public interface IConfigScreenFactory extends IExtensionPoint {
    /** Makes the config screen; {@code modListScreen} is the screen to go back to. */
    Screen createScreen(ModContainer container, Screen modListScreen);
}
