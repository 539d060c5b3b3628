// Stand-in for Realm's RealmQuery: conditions and sort orders over one class of stored objects.
// The project also calls it under minified names: a(String, String)/a(String, Integer) are
// equalTo, a(String, Sort) is sort, a() findAll and b() findFirst.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Collects equality conditions and sort orders from chained calls and applies them only when
 * findAll, findFirst or count runs. Each run copies the store's objects of the class, keeps those
 * that pass every condition, and stable-sorts them by the orders in the order they were added.
 * Each run scans in memory again, and findAll gives a fixed list, unlike Realm, whose results keep
 * updating.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object object);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final ModelClass modelClass;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<Comparator<Object>> orders = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.modelClass = ModelClass.of(clazz);
    }

    // ---- conditions ---------------------------------------------------------------------------

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> a(String fieldName, String value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> a(String fieldName, Integer value) {
        return equalTo(fieldName, value);
    }

    private RealmQuery<E> equal(String fieldName, final Object value, final boolean wanted) {
        realm.e();
        final Field field = checkedField(fieldName, value);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                return Values.same(ModelClass.get(field, object), value) == wanted;
            }
        });
        return this;
    }

    /** The field to compare; its kind of value must fit the one queried, and null needs a nullable field. */
    private Field checkedField(String fieldName, Object value) {
        Field field = modelClass.field(fieldName);
        if (value == null) {
            if (field.getType().isPrimitive()) {
                throw new IllegalArgumentException("Field '" + fieldName + "' is not nullable.");
            }
        } else if (!Values.kind(field.getType()).equals(Values.kind(value.getClass()))) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + Values.kind(value.getClass()) + ", expected " + Values.kind(field.getType()) + ".");
        }
        return field;
    }

    // ---- order --------------------------------------------------------------------------------

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Sorts by a field; a query sorted more than once orders by the first field, then the next. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.e();
        orders.add(comparator(modelClass, fieldName, sortOrder));
        return this;
    }

    public RealmQuery<E> a(String fieldName, Sort sortOrder) {
        return sort(fieldName, sortOrder);
    }

    static <T> Comparator<T> comparator(ModelClass modelClass, String fieldName, final Sort sortOrder) {
        final Field field = modelClass.field(fieldName);
        return new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                int order = Values.ASCENDING.compare(ModelClass.get(field, a), ModelClass.get(field, b));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        };
    }

    // ---- results ------------------------------------------------------------------------------

    private List<E> run() {
        realm.e();
        List<E> found = new ArrayList<>();
        for (E object : realm.store().all(clazz)) {
            boolean matches = true;
            for (Condition condition : conditions) {
                if (!condition.matches(object)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                found.add(object);
            }
        }
        if (!orders.isEmpty()) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    for (Comparator<Object> order : orders) {
                        int result = order.compare(a, b);
                        if (result != 0) {
                            return result;
                        }
                    }
                    return 0;
                }
            });
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, run());
    }

    public RealmResults<E> a() {
        return findAll();
    }

    /** The first object found (in sort order when sorted), or null. */
    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public E b() {
        return findFirst();
    }

    public long count() {
        return run().size();
    }
}
