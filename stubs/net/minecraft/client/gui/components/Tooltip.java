// Stand-in for Minecraft's Tooltip (the real one ships with the game).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public final class Tooltip {
    private final Component message;

    private Tooltip(Component message) {
        this.message = message;
    }

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }

    /** The text the game shows on hover. */
    public Component message() {
        return message;
    }
}
