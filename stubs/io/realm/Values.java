// Part of the in-memory Realm stand-in: how stored values compare in queries and sorts.
package io.realm;

import java.util.Comparator;

final class Values {

    private Values() {
    }

    /** Equal values; numbers compare by value whatever their boxed type (an int field matches 100L). */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isDecimal(a) || isDecimal(b)) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()) == 0;
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    private static boolean isDecimal(Object n) {
        return n instanceof Float || n instanceof Double;
    }

    /** Ascending order of stored values; null comes first. */
    static final Comparator<Object> ASCENDING = new Comparator<Object>() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public int compare(Object a, Object b) {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            if (a instanceof Number && b instanceof Number) {
                if (isDecimal(a) || isDecimal(b)) {
                    return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
                }
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            if (a instanceof Comparable) {
                return ((Comparable) a).compareTo(b);
            }
            return 0;
        }
    };

    /** The kind of value a field holds, as far as queries tell them apart. */
    static String kind(Class<?> type) {
        RealmFieldType fieldType = RealmFieldType.of(type);
        if (fieldType == RealmFieldType.INTEGER || fieldType == RealmFieldType.FLOAT || fieldType == RealmFieldType.DOUBLE) {
            return "number";
        }
        return fieldType == null ? type.getSimpleName() : fieldType.name();
    }
}
