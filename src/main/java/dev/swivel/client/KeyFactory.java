package dev.swivel.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/** Builds Swivel's key mappings, all in its own category ({@code key.category.swivel.main}). */
final class KeyFactory {
    private KeyFactory() {}

    /** Registered once, the first time a key is made. */
    private static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath(SwivelClient.MOD_ID, "main"));

    /**
     * keyCode is read as a keyboard key (KEYSYM), never a mouse button. name is the translation
     * key shown in the controls list.
     */
    static KeyMapping create(String name, int keyCode) {
        return new KeyMapping(name, InputConstants.Type.KEYSYM, keyCode, CATEGORY);
    }
}
