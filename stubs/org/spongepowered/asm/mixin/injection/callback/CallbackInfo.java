// Stand-in for Mixin's CallbackInfo (the real one ships with the loader's Mixin library).
package org.spongepowered.asm.mixin.injection.callback;

/** Handed to an @Inject handler; cancelling it makes the target method return early. */
public class CallbackInfo {
    private boolean cancelled;

    /**
     * Never checks whether the injection is cancellable, unlike Mixin, which throws on a
     * non-cancellable one.
     */
    public void cancel() {
        cancelled = true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
