// Stand-in for Mixin's @At (the real one ships with the loader's Mixin library).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** An injection point in the target method: HEAD, RETURN, TAIL, INVOKE, FIELD, ... */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface At {
    enum Shift {
        NONE,
        BEFORE,
        AFTER,
        BY
    }

    String id() default "";

    String value();

    String slice() default "";

    Shift shift() default Shift.NONE;

    int by() default 0;

    String[] args() default {};

    String target() default "";

    int ordinal() default -1;

    int opcode() default -1;

    boolean remap() default true;
}
