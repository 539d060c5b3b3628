/*
 * Marks a type, method, parameter, field, annotation type or package with version text. With
 * SOURCE retention the compiler drops it, so reflection cannot see it at run time.
 */
package com.quarizo.libbase.utils.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 版本信息描述
 **/

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(value = {ElementType.TYPE, ElementType.METHOD, ElementType.PARAMETER,
        ElementType.FIELD, ElementType.ANNOTATION_TYPE, ElementType.PACKAGE})
public @interface Version {

    String value();
}
