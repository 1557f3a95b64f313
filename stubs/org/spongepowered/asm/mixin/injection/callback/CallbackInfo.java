// Stand-in for Mixin's CallbackInfo (the real one ships with the loader's Mixin library).
package org.spongepowered.asm.mixin.injection.callback;

/** Handed to an @Inject handler; cancelling it makes the target method return early. */
public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    /**
     * @param name        the target method's name
     * @param cancellable as the injector's {@code cancellable}
     */
    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public String getName() {
        return name;
    }

    public final boolean isCancellable() {
        return cancellable;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public void cancel() throws CancellationException {
        if (!cancellable) {
            throw new CancellationException(String.format("The call %s is not cancellable.", name));
        }
        cancelled = true;
    }

    @Override
    public String toString() {
        return String.format("CallbackInfo[TYPE=%s,NAME=%s,CANCELLABLE=%s]",
                getClass().getSimpleName(), name, cancellable);
    }
}
