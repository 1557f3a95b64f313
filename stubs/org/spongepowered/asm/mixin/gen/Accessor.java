// Stand-in for Mixin's @Accessor (the real one ships with the loader's Mixin library).
package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an abstract getter or setter the weaver implements for a field of the target class. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Accessor {
    /** The target field's name; empty to infer it from the method name. */
    String value() default "";

    boolean remap() default true;
}
