// Replacement for ARouter's @Autowired (not served here): marks a field that ARouter.inject fills
// from the intent extras (activity) or arguments (fragment) under "name", or the field's own name.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Autowired {
    String name() default "";

    boolean required() default false;

    String desc() default "";
}
