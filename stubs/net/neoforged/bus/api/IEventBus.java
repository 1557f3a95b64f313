// Stand-in for NeoForge's IEventBus (the real one ships with the neoforged Bus library).
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds a listener called for every posted event that is an instance of {@code eventType}. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    /** Hands the event to each matching listener, in the order they were added; returns it. */
    <T extends Event> T post(T event);
}
