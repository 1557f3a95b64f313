// Stand-in for Minecraft's Language (the real one ships with the game): the English texts of the mods on
// the classpath (assets/<mod>/lang/en_us.json), over the handful of the game's own that the mod shows.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance;
    /**
     * Only these seven of the game's own keys are known here, so any other game key comes back as
     * the key itself, where the game has its full English table.
     */
    private final Map<String, String> texts = new HashMap<>(Map.of(
            "options.generic_value", "%s: %s",
            "options.on", "ON",
            "options.off", "OFF",
            "gui.done", "Done",
            "controls.keybinds.title", "Key Binds",
            "key.keyboard.unknown", "Not Bound",
            "key.keyboard.left.alt", "Left Alt"));

    private Language() {
        try {
            Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/swivel/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    texts.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
