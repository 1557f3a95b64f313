// Stand-in for Minecraft's MutableComponent (the real one ships with the game).
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    /** Null for literal text; the format arguments for a translation key. */
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] shown = Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        // Throws on too few arguments for the text; the game does not.
        return String.format(Language.getInstance().getOrDefault(text), shown);
    }

    @Override
    public String toString() {
        return getString();
    }
}
