// Stand-in for ModMenu's ModMenuApi (the real one ships with ModMenu).
package com.terraformersmc.modmenu.api;

/** A "modmenu" entry point in fabric.mod.json. */
public interface ModMenuApi {
    /** The factory for this mod's config screen; by default the mod has none (it makes null). */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
