// Stand-in for Mixin's @Slice (the real one ships with the loader's Mixin library;
// MixinExtras' annotations name it).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The part of a target method, between two points, searched for an injector's {@link At}. */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Slice {
    String id() default "";

    At from() default @At("HEAD");

    At to() default @At("TAIL");
}
