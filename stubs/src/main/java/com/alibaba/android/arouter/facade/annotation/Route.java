// Replacement for ARouter's @Route (not served here): marks an activity (or service) with its
// route path. The build lists annotated classes in META-INF/arouter-routes.txt, which ARouter.init reads.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();

    String group() default "";

    String name() default "";
}
