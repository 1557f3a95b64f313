// Stand-in for NeoForge's Dist (the real one ships with FancyModLoader).
package net.neoforged.api.distmarker;

/** The physical side the game runs as. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
