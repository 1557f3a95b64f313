// Stand-in for Controlify's ControlifyBindApi (the real one ships with Controlify).
package dev.isxander.controlify.api.bind;

import java.util.function.UnaryOperator;

import dev.isxander.controlify.bindings.ControlifyBindApiImpl;

/** Registers controller bindings. */
public interface ControlifyBindApi {
    static ControlifyBindApi get() {
        return ControlifyBindApiImpl.INSTANCE;
    }

    /**
     * Registers a binding on all controllers; the callback fills in a fresh builder and is called
     * once.
     */
    InputBindingSupplier registerBinding(RegistryCallback callback);

    @FunctionalInterface
    interface RegistryCallback extends UnaryOperator<InputBindingBuilder> {
    }
}
