/*
 * Opens the settings screen over a config loaded from a temporary folder, then clicks sliders at
 * chosen spots. Each click must store and show a value snapped to its step and kept in range:
 * steps are 0.5 for distance, 0.1 for height and 1 for turn speed.
 */
package dev.swivel.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import dev.swivel.client.SwivelClient;
import dev.swivel.config.SwivelConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StepSliderTest {
    @TempDir Path dir;
    private final Minecraft mc = new Minecraft();

    /**
     * Finds the first widget, in any row of the open options screen, whose caption starts with the
     * given caption followed by a colon and a space; throws if there is none.
     */
    private AbstractWidget slider(String caption) {
        return ((OptionsSubScreen) mc.screen).list().children().stream()
                .flatMap(e -> e.children().stream())
                .filter(w -> w.getMessage().getString().startsWith(caption + ": "))
                .findFirst().orElseThrow();
    }

    /** Clicks where the track shows {@code raw} on a min..max slider; returns the caption. */
    private String click(String caption, double min, double max, double raw) {
        AbstractWidget w = slider(caption);
        // Maps raw onto x across a 142-wide span starting at 4, so for distance 2..12 a raw 8.4
        // lands at 4 + 142 × 0.64 ≈ 94.9.
        w.onClick(4 + 142 * (raw - min) / (max - min), 0);
        return w.getMessage().getString();
    }

    @Test
    void slidersStoreAndShowTheSnappedValue() throws Exception {
        Files.writeString(dir.resolve("swivel.json"), "{\"distance\":6.3}");
        // The file's 6.3 shows as 6.5 once the screen opens, the nearest 0.5 step.
        SwivelClient.init(dir);
        mc.setScreen(new SwivelSettingsScreen(null, mc.options));
        // Read once; the checks below use the same object after each click, so the sliders write
        // into it.
        SwivelConfig c = SwivelClient.config();
        assertEquals("Camera Distance: 6.5", slider("Camera Distance").getMessage().getString());

        assertEquals("Camera Distance: 8.5", click("Camera Distance", 2, 12, 8.4));
        assertEquals(8.5, c.distance(), 1e-9);
        // Raw values outside the range clamp to its ends, 2 and 12.
        assertEquals("Camera Distance: 2.0", click("Camera Distance", 2, 12, -5));
        assertEquals(2, c.distance());
        assertEquals("Camera Distance: 12.0", click("Camera Distance", 2, 12, 30));
        assertEquals(12, c.distance());

        // On 0.1 steps, 0.67 snaps to 0.7 and 1.47 to 1.5.
        assertEquals("Camera Height: 0.7", click("Camera Height", 0, 1.5, 0.67));
        assertEquals(0.7, c.height(), 1e-9);
        assertEquals("Camera Height: 1.5", click("Camera Height", 0, 1.5, 1.47));
        assertEquals(1.5, c.height());
        assertEquals("Camera Height: 0.0", click("Camera Height", 0, 1.5, -1));
        assertEquals(0, c.height());

        // Turn speed snaps to whole numbers, so 6.6 becomes 7.
        assertEquals("Turn Speed: 7", click("Turn Speed", 1, 10, 6.6));
        assertEquals(7, c.turnSpeed());
        assertEquals("Turn Speed: 1", click("Turn Speed", 1, 10, 0));
        assertEquals(1, c.turnSpeed());
        assertEquals("Turn Speed: 10", click("Turn Speed", 1, 10, 11));
        assertEquals(10, c.turnSpeed());
    }
}
