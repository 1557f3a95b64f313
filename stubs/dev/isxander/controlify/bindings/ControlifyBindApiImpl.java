// Stand-in for Controlify's ControlifyBindApiImpl, the object behind ControlifyBindApi.get()
// (the real one ships with Controlify).
package dev.isxander.controlify.bindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dev.isxander.controlify.api.bind.ControlifyBindApi;
import dev.isxander.controlify.api.bind.InputBindingBuilder;
import dev.isxander.controlify.api.bind.InputBindingSupplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;

/** Keeps every registered binding, readable through {@link #registrations()}. */
public final class ControlifyBindApiImpl implements ControlifyBindApi {
    public static final ControlifyBindApiImpl INSTANCE = new ControlifyBindApiImpl();

    /** One registered binding; {@code id} is "namespace:path", unset optional parts are null. */
    public record Registration(String id, Component name, Component description, Component category,
                               List<BindContext> allowedContexts, KeyMapping keyEmulation)
            implements InputBindingSupplier {
    }

    private static final List<Registration> REGISTRATIONS = new ArrayList<>();

    private ControlifyBindApiImpl() {}

    /** The registered bindings, in registration order (read-only view). */
    public static List<Registration> registrations() {
        return Collections.unmodifiableList(REGISTRATIONS);
    }

    @Override
    public InputBindingSupplier registerBinding(RegistryCallback callback) {
        Builder builder = new Builder();
        callback.apply(builder);
        if (builder.id == null) throw new IllegalStateException("Binding id must be set");
        if (builder.category == null) throw new IllegalStateException("Binding " + builder.id + " has no category");
        for (Registration existing : REGISTRATIONS) {
            if (existing.id().equals(builder.id)) {
                throw new IllegalArgumentException("Binding " + builder.id + " is already registered");
            }
        }
        Registration registration = new Registration(builder.id, builder.name, builder.description,
                builder.category, builder.contexts, builder.keyEmulation);
        REGISTRATIONS.add(registration);
        return registration;
    }

    private static final class Builder implements InputBindingBuilder {
        private String id;
        private Component name;
        private Component description;
        private Component category;
        private List<BindContext> contexts = List.of();
        private KeyMapping keyEmulation;

        @Override
        public InputBindingBuilder id(String namespace, String path) {
            this.id = namespace + ":" + path;
            return this;
        }

        @Override
        public InputBindingBuilder name(Component text) {
            this.name = text;
            return this;
        }

        @Override
        public InputBindingBuilder description(Component text) {
            this.description = text;
            return this;
        }

        @Override
        public InputBindingBuilder category(Component text) {
            this.category = text;
            return this;
        }

        @Override
        public InputBindingBuilder allowedContexts(BindContext... contexts) {
            this.contexts = contexts == null ? List.of() : List.copyOf(Arrays.asList(contexts));
            return this;
        }

        @Override
        public InputBindingBuilder keyEmulation(KeyMapping keyMapping) {
            this.keyEmulation = keyMapping;
            return this;
        }
    }
}
