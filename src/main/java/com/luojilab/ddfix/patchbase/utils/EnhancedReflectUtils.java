/*
 * Reads and writes a named field by reflection, searching the given class and then its
 * superclasses. Failures return null or do nothing unless isThrowable wraps them in a
 * RuntimeException.
 */
package com.luojilab.ddfix.patchbase.utils;

import java.lang.reflect.Field;

/** Reflection helpers used by patch classes; errors are rethrown only when isThrowable (debug). */
public class EnhancedReflectUtils {

    public static boolean isThrowable = false;

    public static Object getFieldValue(Object target, Class<?> clazz, String name) {
        try {
            Field field = findField(clazz, name);
            // Lets private and protected fields be read as well.
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            if (isThrowable) {
                throw new RuntimeException(e);
            }
            return null;
        }
    }

    public static void setFieldValue(Object target, Class<?> clazz, String name, Object value) {
        try {
            Field field = findField(clazz, name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (Exception e) {
            if (isThrowable) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        // getDeclaredField sees one class's own fields only, so the loop climbs superclasses; the
        // first match wins, so a subclass field hides a parent field of the same name.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
