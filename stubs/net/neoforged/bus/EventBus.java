// Stand-in for the neoforged Bus library's EventBus, the concrete bus behind IEventBus
// (the real one ships with NeoForge).
package net.neoforged.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public final class EventBus implements IEventBus {
    private record Listener<T extends Event>(Class<T> type, Consumer<T> consumer) {
        void offer(Event event) {
            if (type.isInstance(event)) consumer.accept(type.cast(event));
        }
    }

    private final List<Listener<?>> listeners = new ArrayList<>();

    public EventBus() {}

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener<>(eventType, consumer));
    }

    /**
     * Every matching listener runs in the order added; unlike NeoForge's bus, there are no
     * priorities and no skipping of cancelled events.
     */
    @Override
    public <T extends Event> T post(T event) {
        // A copy, so a listener that adds another does not disturb this dispatch.
        for (Listener<?> listener : List.copyOf(listeners)) listener.offer(event);
        return event;
    }
}
