// Stand-in for Minecraft's InputConstants (the real one ships with the game): key codes and keys.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public static final int KEY_W = 87;
    public static final int KEY_A = 65;
    public static final int KEY_S = 83;
    public static final int KEY_D = 68;
    public static final int KEY_LALT = 342;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE;

        private final Map<Integer, Key> map = new HashMap<>();

        public Key getOrCreate(int value) {
            return map.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        /** The game names keys by translation keys; only those the stand-in knows are spelt out here. */
        public Component getDisplayName() {
            return Component.translatable(switch (value) {
                case -1 -> "key.keyboard.unknown";
                case KEY_LALT -> "key.keyboard.left.alt";
                default -> "key.keyboard." + Character.toLowerCase((char) value);
            });
        }
    }
}
