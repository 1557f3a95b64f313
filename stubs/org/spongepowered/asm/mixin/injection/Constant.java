// Stand-in for Mixin's @Constant (the real one ships with the loader's Mixin library;
// MixinExtras' @WrapOperation names it).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A constant in the target method to match; set at most one of the values. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Constant {
    boolean nullValue() default false;

    int intValue() default 0;

    float floatValue() default 0.0F;

    long longValue() default 0L;

    double doubleValue() default 0.0;

    String stringValue() default "";

    Class<?> classValue() default Object.class;

    int ordinal() default -1;
}
