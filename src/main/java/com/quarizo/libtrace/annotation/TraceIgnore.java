/*
 * Runtime-visible annotation for classes, holding two required string arrays: router parameters
 * and fragment names.
 */
package com.quarizo.libtrace.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  页面注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TraceIgnore {
    String[] routerParams();

    String[] fragments();
}
