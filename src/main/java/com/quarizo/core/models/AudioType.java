/*
 * Empty marker annotation, kept only in source and absent at runtime.
 */
package com.quarizo.core.models;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface AudioType {
}
