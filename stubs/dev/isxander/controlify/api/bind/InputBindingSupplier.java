// Stand-in for Controlify's InputBindingSupplier (the real one ships with Controlify).
package dev.isxander.controlify.api.bind;

/**
 * What {@link ControlifyBindApi#registerBinding} returns: a handle to the registered binding.
 * The real one resolves it per controller; nothing here calls that, so it has no members.
 */
public interface InputBindingSupplier {
}
