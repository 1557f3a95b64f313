package dev.swivel.client.gui;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/** A vanilla options sub-screen that the subclass fills with headers and two-widget rows. */
public abstract class SwivelOptionsScreen extends OptionsSubScreen {
    /**
     * lastScreen is the screen returned to when this one closes.
     */
    protected SwivelOptionsScreen(Screen lastScreen, Options options, Component title) {
        super(lastScreen, options, title);
    }

    /**
     * Headers and rows appear in the order they are added.
     */
    protected void addHeader(Component header) {
        this.list.addHeader(header);
    }

    /** A null {@code right} leaves half the row empty. */
    protected void addRow(AbstractWidget left, AbstractWidget right) {
        this.list.addSmall(left, right);
    }
}
