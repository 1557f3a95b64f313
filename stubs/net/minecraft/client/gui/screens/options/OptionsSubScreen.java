// Stand-in for Minecraft's OptionsSubScreen (the real one ships with the game): an options list filled
// by addOptions and a Done button that goes back.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Unlike the game's, removing this screen does not save the options.
 */
public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;
    protected OptionsList list;

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        list = new OptionsList();
        addOptions();
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).width(200).build());
    }

    protected abstract void addOptions();

    public OptionsList list() {
        return list;
    }

    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
