// Stand-in for Controlify's BindContext (the real one ships with Controlify).
package dev.isxander.controlify.bindings;

/**
 * A situation in which a binding may be active. The real record holds an Identifier and a
 * predicate on the game; this one holds the id as a string.
 */
public record BindContext(String id) {
    public static final BindContext IN_GAME = new BindContext("controlify:in_game");
}
