// Stand-in for Realm's RealmFieldType: the stored type of a field.
package io.realm;

/**
 * Realm's own enum has more values, such as LINKING_OBJECTS.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    OBJECT,
    LIST;

    /** The stored type of a Java field type, or null when a field of that type cannot be stored. */
    static RealmFieldType of(Class<?> type) {
        if (type == String.class) {
            return STRING;
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class) {
            return INTEGER;
        }
        if (type == boolean.class || type == Boolean.class) {
            return BOOLEAN;
        }
        if (type == float.class || type == Float.class) {
            return FLOAT;
        }
        if (type == double.class || type == Double.class) {
            return DOUBLE;
        }
        if (type == java.util.Date.class) {
            return DATE;
        }
        if (type == byte[].class) {
            return BINARY;
        }
        if (RealmModel.class.isAssignableFrom(type)) {
            return OBJECT;
        }
        if (RealmList.class.isAssignableFrom(type)) {
            return LIST;
        }
        return null;
    }
}
