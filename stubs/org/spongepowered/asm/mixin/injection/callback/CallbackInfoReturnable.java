// Stand-in for Mixin's CallbackInfoReturnable (the real one ships with the loader's Mixin library).
package org.spongepowered.asm.mixin.injection.callback;

/** A {@link CallbackInfo} for a method with a result; setting the result cancels the call. */
public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public void setReturnValue(R returnValue) {
        cancel();
        this.returnValue = returnValue;
    }

    public R getReturnValue() {
        return returnValue;
    }
}
