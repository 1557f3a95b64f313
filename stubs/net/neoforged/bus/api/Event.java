// Stand-in for NeoForge's bus Event (the real one ships with the neoforged Bus library).
package net.neoforged.bus.api;

/** Base class of everything posted on an {@link IEventBus}. */
public abstract class Event {
    protected Event() {}
}
