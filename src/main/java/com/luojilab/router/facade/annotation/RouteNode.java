package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen as the target of a route. The path is appended to the host of the component that
 * holds the screen; the component's generated {@code *UiRouter} maps "host" + path to the class.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouteNode {

    /**
     * The route path, starting with "/", e.g. "/go/main".
     */
    String path();

    /**
     * What the screen is, for people reading the route table.
     */
    String desc() default "";
}
