// Part of the in-memory Realm stand-in (the Realm runtime is not served): the persisted fields of
// one model class, read and written by reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ModelClass {

    private static final Map<Class<?>, ModelClass> CACHE = new ConcurrentHashMap<>();

    final Class<?> type;
    /** Every non-static, non-transient field of the class and its model superclasses. */
    final List<Field> fields;
    /** The field marked with @PrimaryKey, or null. */
    final Field primaryKey;
    private final Map<String, Field> byName;

    static ModelClass of(Class<?> type) {
        ModelClass modelClass = CACHE.get(type);
        if (modelClass == null) {
            if (!RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getName() + " is not part of the schema for this Realm.");
            }
            modelClass = new ModelClass(type);
            CACHE.put(type, modelClass);
        }
        return modelClass;
    }

    private ModelClass(Class<?> type) {
        this.type = type;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        List<Field> found = new ArrayList<>();
        Map<String, Field> names = new LinkedHashMap<>();
        Field key = null;
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                found.add(field);
                names.put(field.getName(), field);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    key = field;
                }
            }
        }
        this.fields = Collections.unmodifiableList(found);
        this.byName = names;
        this.primaryKey = key;
    }

    String name() {
        return type.getSimpleName();
    }

    Field field(String name) {
        Field field = byName.get(name);
        if (field == null) {
            throw new IllegalArgumentException(
                    String.format("Invalid query: field '%s' not found in class '%s'.", name, name()));
        }
        return field;
    }

    boolean hasField(String name) {
        return byName.containsKey(name);
    }

    static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    Object primaryKeyOf(Object target) {
        return primaryKey == null ? null : get(primaryKey, target);
    }

    @SuppressWarnings("unchecked")
    <E> E newInstance() {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new io.realm.exceptions.RealmException("Could not create an instance of " + type.getName(), e);
        }
    }

    /** Adds this class with its fields to the schema, when the schema does not hold it yet. */
    void describeIn(RealmSchema schema) {
        if (schema.contains(name())) {
            return;
        }
        RealmObjectSchema objectSchema = schema.create(name());
        for (Field field : fields) {
            RealmFieldType fieldType = RealmFieldType.of(field.getType());
            if (fieldType != null) {
                // Only primitive fields count as required here; Realm also treats fields marked
                // @Required as required.
                objectSchema.a(new Property(field.getName(), fieldType, field == primaryKey,
                        field.isAnnotationPresent(io.realm.annotations.Index.class), field.getType().isPrimitive()));
            }
        }
    }
}
