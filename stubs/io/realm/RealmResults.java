// Stand-in for Realm's RealmResults: the objects a query found, in query order. The list is
// taken when the query runs; deleting through it removes the objects from the Realm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads, first and last work on the item list handed in, and sort returns new results over a
 * sorted copy, leaving these as they are. isLoaded and load always give true, where Realm gives
 * false from isLoaded for an async query that has not loaded yet.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public E first(E defaultValue) {
        return items.isEmpty() ? defaultValue : items.get(0);
    }

    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(items.size() - 1);
    }

    public E last(E defaultValue) {
        return items.isEmpty() ? defaultValue : items.get(items.size() - 1);
    }

    /** Deletes every object of these results from the Realm; false when there was none. */
    public boolean deleteAllFromRealm() {
        realm.checkIfInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        for (E item : items) {
            if (RealmObject.isValid((RealmModel) item)) {
                RealmObject.deleteFromRealm((RealmModel) item);
            }
        }
        items.clear();
        return true;
    }

    public void deleteFromRealm(int location) {
        realm.checkIfInTransaction();
        RealmObject.deleteFromRealm((RealmModel) items.remove(location));
    }

    public boolean deleteFirstFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        deleteFromRealm(0);
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        deleteFromRealm(items.size() - 1);
        return true;
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(items);
        Collections.sort(sorted, RealmQuery.comparator(ModelClass.of(clazz), fieldName, sortOrder));
        return new RealmResults<>(realm, clazz, sorted);
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }

    public Realm getRealm() {
        return realm;
    }
}
