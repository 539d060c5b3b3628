package com.luojilab.ddfix.patchbase.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a patch class with the app class whose $ddIncementalChange field it fills. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassReplace {
    /**
     * The annotation has RUNTIME retention, so this value can be read by reflection when the patch
     * is loaded.
     */
    Class<?> toFixClass();
}
