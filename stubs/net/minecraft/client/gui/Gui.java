// Stand-in for Minecraft's Gui (the HUD); only what the mod names.
package net.minecraft.client.gui;

public class Gui {
}
