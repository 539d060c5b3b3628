package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a routed screen that is filled from the route's parameters (the query of the
 * route URL and the Bundle passed with it) when the screen calls
 * {@code AutowiredService.Factory.getInstance().create().autowire(this)}. The filling is done by
 * the screen's generated {@code <Screen>$$Router$$Autowired} class.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {

    /**
     * The parameter name; empty means the field's own name.
     */
    String name() default "";

    /**
     * Whether the route must carry this parameter.
     */
    boolean required() default false;

    /**
     * What the parameter is.
     */
    String desc() default "";
}
