// Stand-in for Realm's RealmSchema: the classes a Realm stores. a/b/c(String) are the get,
// create and contains calls of the generated proxies; a(Class) their column-info lookup.
package io.realm;

import io.realm.internal.b;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();
    private final Map<Class<?>, b> columnInfos = new HashMap<>();

    RealmSchema() {
    }

    /** The schema of a class, or null when the Realm does not hold that class. */
    public synchronized RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public synchronized Set<RealmObjectSchema> getAll() {
        return new LinkedHashSet<>(classes.values());
    }

    /** Adds an empty class; the name must not be taken. */
    public synchronized RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public synchronized boolean contains(String className) {
        return classes.containsKey(className);
    }

    public synchronized void remove(String className) {
        if (classes.remove(className) == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
    }

    public RealmObjectSchema a(String className) {
        return get(className);
    }

    public RealmObjectSchema b(String className) {
        return create(className);
    }

    public boolean c(String className) {
        return contains(className);
    }

    /** The column info registered for a class (see put), or null. */
    public synchronized b a(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz);
    }

    synchronized void put(Class<? extends RealmModel> clazz, b columnInfo) {
        columnInfos.put(clazz, columnInfo);
    }
}
