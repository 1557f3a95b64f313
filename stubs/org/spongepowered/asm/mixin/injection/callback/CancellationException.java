// Stand-in for Mixin's CancellationException (the real one ships with the loader's Mixin library).
package org.spongepowered.asm.mixin.injection.callback;

/** Thrown when a handler cancels a callback whose injector is not cancellable. */
public class CancellationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CancellationException(String message) {
        super(message);
    }
}
