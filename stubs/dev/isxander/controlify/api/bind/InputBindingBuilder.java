// Stand-in for Controlify's InputBindingBuilder (the real one ships with Controlify).
package dev.isxander.controlify.api.bind;

import dev.isxander.controlify.bindings.BindContext;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;

/** Filled in by a {@link ControlifyBindApi.RegistryCallback}; id and category are required. */
public interface InputBindingBuilder {
    InputBindingBuilder id(String namespace, String path);

    InputBindingBuilder name(Component text);

    InputBindingBuilder description(Component text);

    InputBindingBuilder category(Component text);

    /** The contexts the binding may be active in. */
    InputBindingBuilder allowedContexts(BindContext... contexts);

    /** Makes the binding press the given key mapping while its input is held. */
    InputBindingBuilder keyEmulation(KeyMapping keyMapping);
}
