// Stand-in for Minecraft's Identifier (the real one ships with the game).
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // No character checks; the game throws on an invalid namespace or path.
        return new Identifier(namespace, path);
    }

    public String toLanguageKey(String type) {
        return type + "." + namespace + "." + path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
