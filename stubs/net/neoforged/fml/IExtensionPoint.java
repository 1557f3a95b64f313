// Stand-in for NeoForge's IExtensionPoint (the real one ships with FancyModLoader).
package net.neoforged.fml;

/** Marker for the extensions a mod hands its {@link ModContainer}. */
public interface IExtensionPoint {
}
