/*
 * Builds Swivel's options screen as rows of two widgets under section headers. Each toggle or
 * StepSlider is bound to a getter and setter on the one SwivelConfig instance, and updates its own
 * caption after every change. The reset button does not update the existing widgets; it reverts
 * the config and opens a fresh copy of the screen. StepSlider converts between the base slider's
 * 0-to-1 position and a snapped value in its own range, so the config only ever receives whole
 * steps.
 */
package dev.swivel.client.gui;

import dev.swivel.client.SwivelClient;
import dev.swivel.config.SwivelConfig;

import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Swivel's in-game options screen.
 *
 * <p>Every change writes straight through to the {@link SwivelConfig},
 * and the whole file is saved when the screen closes (including Esc).
 */
public final class SwivelSettingsScreen extends SwivelOptionsScreen {
    /**
     * Shared width for every button and slider on the screen; HEIGHT is only needed by StepSlider,
     * whose constructor takes explicit dimensions.
     */
    private static final int WIDTH = 150;
    private static final int HEIGHT = 20;

    public SwivelSettingsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.translatable("swivel.options.title"));
    }

    @Override
    protected void addOptions() {
        // Every lambda below captures this same config instance, so resetToDefaults and the
        // individual setters all act on what the reopened screen and saveConfig later read.
        SwivelConfig config = SwivelClient.config();

        // Third person.
        addHeader(Component.translatable("swivel.options.section.third_person"));
        // Turn speed steps by 1 between 1 and 10, so the snapped double is always whole; a handle
        // at 6.0 shows "6" and stores setTurnSpeed(6).
        addRow(
                toggle("swivel.options.enabled",
                        config::enabled, config::setEnabled),
                new StepSlider("swivel.options.turn_speed", 1, 10, 1,
                        config.turnSpeed(), v -> Integer.toString((int) v), v -> config.setTurnSpeed((int) v)));
        // Locale.ROOT keeps the decimal point a '.' in every client language; a snapped distance
        // of 4.5 shows as "4.5".
        addRow(
                new StepSlider("swivel.options.distance", 2, 12, 0.5,
                        config.distance(), v -> String.format(Locale.ROOT, "%.1f", v), config::setDistance),
                toggle("swivel.options.smooth_collisions",
                        config::smoothCollisions, config::setSmoothCollisions));
        // Height snaps in tenths, so a raw 0.74 becomes 0 + round(7.4) * 0.1, about 0.7, which
        // "%.1f" prints as "0.7" despite floating-point error.
        addRow(
                toggle("swivel.options.raise_camera",
                        config::raiseCamera, config::setRaiseCamera),
                new StepSlider("swivel.options.height", 0.0, 1.5, 0.1,
                        config.height(), v -> String.format(Locale.ROOT, "%.1f", v), config::setHeight));
        addRow(
                toggle("swivel.options.strafe",
                        config::strafe, config::setStrafe),
                toggle("swivel.options.swivel_running",
                        config::swivelWhileRunning, config::setSwivelWhileRunning));
        addRow(
                toggle("swivel.options.crosshair",
                        config::crosshair, config::setCrosshair),
                toggle("swivel.options.align_on_exit",
                        config::alignOnExit, config::setAlignOnExit));
        addRow(
                toggle("swivel.options.fade_player",
                        config::fadePlayer, config::setFadePlayer),
                null);

        // Aiming.
        addHeader(Component.translatable("swivel.options.section.aiming"));
        addRow(
                aimCameraButton(config),
                toggle("swivel.options.spyglass",
                        config::spyglassFirstPerson, config::setSpyglassFirstPerson));

        // Free look.
        addHeader(freeLookHeader());
        addRow(
                toggle("swivel.options.free_look_crosshair",
                        config::hideCrosshairInFreeLook, config::setHideCrosshairInFreeLook),
                null);

        // Footer: key bindings next to a way back to defaults.
        addRow(keyBindsButton(), resetButton(config));
    }

    /** The free-look header, naming the bound key, or the unbound variant when there is none. */
    private static Component freeLookHeader() {
        // Null and an unbound key both lead to the unbound heading, so the section still gets a
        // title before any key exists or after the player clears the binding.
        KeyMapping key = SwivelClient.freeLookKey();
        if (key == null || key.isUnbound()) {
            return Component.translatable("swivel.options.section.free_look.unbound");
        }
        return Component.translatable("swivel.options.section.free_look", key.getTranslatedKeyMessage());
    }

    @Override
    public void removed() {
        // The base cleanup runs first, then the config file is written.
        super.removed();
        // Persist whether closing via Done or Esc.
        SwivelClient.saveConfig();
    }

    private AbstractWidget keyBindsButton() {
        // Opens the key-binding screen with this screen as its parent.
        return Button.builder(Component.translatable("swivel.options.keys"),
                        b -> ScreenOpener.open(minecraft, KeyBinds.screen(this, this.options)))
                .width(WIDTH)
                .tooltip(Tooltip.create(Component.translatable("swivel.options.keys.tooltip")))
                .build();
    }

    /**
     * Reverts every option to its default and reloads the screen so the widgets
     * reflect it.
     */
    private AbstractWidget resetButton(SwivelConfig config) {
        // Widgets captured their labels and slider positions when they were built, so a new screen
        // is opened after the reset rather than patching each widget.
        return Button.builder(Component.translatable("swivel.options.reset"), b -> {
                    config.resetToDefaults();
                    // Passing on lastScreen keeps the same parent, so leaving the fresh screen
                    // returns where the original would have.
                    ScreenOpener.open(minecraft, new SwivelSettingsScreen(lastScreen, this.options));
                })
                .width(WIDTH)
                .tooltip(Tooltip.create(Component.translatable("swivel.options.reset.tooltip")))
                .build();
    }

    private static AbstractWidget aimCameraButton(SwivelConfig config) {
        return Button.builder(aimCameraLabel(config.aimCamera()),
                        b -> {
                            // Advances to the next mode and rebuilds the caption from the value
                            // just stored, so the label always matches the config.
                            config.setAimCamera(config.aimCamera().next());
                            b.setMessage(aimCameraLabel(config.aimCamera()));
                        })
                .width(WIDTH)
                .tooltip(Tooltip.create(Component.translatable("swivel.options.aim_camera.tooltip")))
                .build();
    }

    /** The aim camera caption wrapped around the current mode's name. */
    private static Component aimCameraLabel(SwivelConfig.AimCamera mode) {
        // Uses the vanilla generic value translation to join the aim camera caption with the
        // translated name for the mode's key.
        return Component.translatable("options.generic_value",
                Component.translatable("swivel.options.aim_camera"),
                Component.translatable("swivel.options.aim_camera." + mode.key()));
    }

    /** Plain On/Off toggle button. */
    private static AbstractWidget toggle(
            String key,
            BooleanSupplier getter,
            Consumer<Boolean> setter
    ) {
        // The tooltip key is derived from the caption key by appending ".tooltip", so every toggle
        // needs both translations.
        return Button.builder(toggleLabel(key, getter.getAsBoolean()), b -> {
                    // Flips whatever the getter currently reports rather than tracking a local
                    // boolean, so the toggle stays correct after the config changes elsewhere.
                    setter.accept(!getter.getAsBoolean());
                    // Re-reads the getter after the setter so the label shows the stored state,
                    // even if the setter did not take the flipped value.
                    b.setMessage(toggleLabel(key, getter.getAsBoolean()));
                })
                .width(WIDTH)
                .tooltip(Tooltip.create(Component.translatable(key + ".tooltip")))
                .build();
    }

    private static Component toggleLabel(String key, boolean on) {
        Component state = Component.translatable(on ? "options.on" : "options.off");
        return Component.translatable("options.generic_value", Component.translatable(key), state);
    }

    /**
     * A slider that steps a value by a fixed amount and shows an explicit
     * caption, mirroring how {@code toggle} labels its widget.
     */
    private static final class StepSlider extends AbstractSliderButton {
        /**
         * Range and step are in the option's own units, such as blocks for distance; format builds
         * the shown text and onChange receives each snapped value.
         */
        private final String captionKey;
        private final double min;
        private final double max;
        private final double step;
        private final DoubleFunction<String> format;
        private final DoubleConsumer onChange;

        StepSlider(
                String captionKey,
                double min,
                double max,
                double step,
                double initial,
                DoubleFunction<String> format,
                DoubleConsumer onChange
        ) {
            // The fields are not yet assigned while the super constructor runs, so it gets an
            // empty message and position 0.0; both are replaced once the fields are set.
            super(0, 0, WIDTH, HEIGHT, Component.empty(), 0.0);
            this.captionKey = captionKey;
            this.min = min;
            this.max = max;
            this.step = step;
            this.format = format;
            this.onChange = onChange;
            // Converts the snapped start value to a 0-to-1 position; for distance 2 to 12 with
            // initial 5, this is (5 - 2) / 10 = 0.3.
            this.value = (snap(initial) - min) / (max - min);
            this.setTooltip(Tooltip.create(Component.translatable(captionKey + ".tooltip")));
            this.updateMessage();
        }

        private double snap(double raw) {
            // Clamp into range, round to the nearest step, then clamp again so a
            // max that isn't a multiple of the step is never overshot.
            double clamped = Math.max(min, Math.min(max, raw));
            // With min 0, max 1 and step 0.4, a raw 1.0 rounds to 3 steps, giving 1.2, which the
            // second clamp brings back to 1.0.
            double snapped = min + Math.round((clamped - min) / step) * step;
            return Math.max(min, Math.min(max, snapped));
        }

        /**
         * Maps the stored position back into range and snaps it; for distance, position 0.33 gives
         * 2 + 3.3 = 5.3, which rounds to 7 half-steps and returns 5.5.
         */
        private double current() {
            return snap(min + this.value * (max - min));
        }

        @Override
        protected void updateMessage() {
            // The caption always shows the snapped value, never the raw handle position.
            Component shown = Component.literal(format.apply(current()));
            this.setMessage(Component.translatable("options.generic_value",
                    Component.translatable(captionKey), shown));
        }

        @Override
        protected void applyValue() {
            // Only snapped values ever reach onChange, so the config never receives a value
            // between steps.
            double snapped = current();
            // Write back so the slider is seated on the exact stored value.
            this.value = (snapped - min) / (max - min);
            onChange.accept(snapped);
        }
    }
}
