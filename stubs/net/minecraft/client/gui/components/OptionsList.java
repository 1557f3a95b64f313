// Stand-in for Minecraft's OptionsList (the real one ships with the game): headers and two-widget rows.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;

public class OptionsList {
    private final List<Entry> entries = new ArrayList<>();

    public void addHeader(Component header) {
        entries.add(new Entry(header, List.of()));
    }

    public void addSmall(AbstractWidget left, AbstractWidget right) {
        entries.add(new Entry(null, Arrays.stream(new AbstractWidget[] {left, right}).filter(Objects::nonNull).toList()));
    }

    public List<Entry> children() {
        return entries;
    }

    /** A header (its text) or a row (its widgets). */
    public record Entry(Component header, List<AbstractWidget> children) {}
}
