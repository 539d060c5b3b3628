// Part of the in-memory Realm stand-in (the Realm runtime is not served): the data of one Realm
// "file", kept in memory for the life of the process. Objects are stored as plain model
// instances; the stored instance is the managed object that queries hand out.
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps one store per configuration path in a static map for the process's life, each holding a
 * list of objects per model class. open and migrate check the stored schema version against the
 * configuration's: a higher stored version is refused, and a lower one is wiped, migrated or
 * refused. delete refuses while open has counted more instances than closed. A process-wide
 * identity map and set record which store owns each object and which objects were deleted. A write
 * takes the store's lock and snapshots every table, field value and list content, so cancelWrite
 * can restore them and disown objects added since.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Which store holds each managed object (identity, not equals). */
    private static final Map<Object, RealmStore> OWNERS = new IdentityHashMap<>();
    /** Objects that were managed and have been deleted; they are no longer valid. */
    private static final Set<Object> REMOVED = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    final String path;
    final RealmSchema schema = new RealmSchema();
    private long version;
    private int openInstances;
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Snapshot snapshot;

    private RealmStore(String path, long version) {
        this.path = path;
        this.version = version;
    }

    // ---- stores -------------------------------------------------------------------------------

    /** Opens (creating on first use) the store a configuration names, checking its version. */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            String path = configuration.getPath();
            RealmStore store = STORES.get(path);
            if (store == null) {
                store = new RealmStore(path, configuration.getSchemaVersion());
                STORES.put(path, store);
            } else if (store.version > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                        configuration.getSchemaVersion(), store.version));
            } else if (store.version < configuration.getSchemaVersion()) {
                if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    throw new RealmMigrationNeededException(path, "Migration is required: the stored schema version "
                            + store.version + " is older than " + configuration.getSchemaVersion() + ".");
                }
                store.deleteEverything();
                store.version = configuration.getSchemaVersion();
            }
            store.openInstances++;
            return store;
        }
    }

    void closed() {
        synchronized (STORES) {
            openInstances--;
        }
    }

    /** Runs a migration over the stored data when its version is older; a store not made yet is left alone. */
    static void migrate(RealmConfiguration configuration, RealmMigration migration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getPath());
            if (store == null) {
                return;
            }
            long newVersion = configuration.getSchemaVersion();
            if (store.version > newVersion) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                        newVersion, store.version));
            }
            if (store.version < newVersion) {
                if (migration == null) {
                    throw new RealmMigrationNeededException(store.path, "A migration is required but none was given.");
                }
                migration.migrate(new DynamicRealm(store, store.version), store.version, newVersion);
                store.version = newVersion;
            }
        }
    }

    /** Drops the store a configuration names; refused while an instance of it is open. */
    static boolean delete(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getPath());
            if (store == null) {
                return false;
            }
            if (store.openInstances > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: " + store.path);
            }
            store.deleteEverything();
            STORES.remove(store.path);
            return true;
        }
    }

    long version() {
        return version;
    }

    // ---- managed state ------------------------------------------------------------------------

    static RealmStore ownerOf(Object object) {
        synchronized (OWNERS) {
            return OWNERS.get(object);
        }
    }

    static boolean wasRemoved(Object object) {
        synchronized (OWNERS) {
            return REMOVED.contains(object);
        }
    }

    private static void own(Object object, RealmStore store) {
        synchronized (OWNERS) {
            OWNERS.put(object, store);
            REMOVED.remove(object);
        }
    }

    private static void disown(Object object) {
        synchronized (OWNERS) {
            OWNERS.remove(object);
            REMOVED.add(object);
        }
    }

    // ---- tables -------------------------------------------------------------------------------

    private List<RealmModel> table(Class<?> type) {
        List<RealmModel> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }

    /** The objects of one class, in the order they were stored. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> type) {
        ModelClass.of(type).describeIn(schema);
        return new ArrayList<>((List<E>) table(type));
    }

    synchronized RealmModel findByPrimaryKey(ModelClass modelClass, Object key) {
        for (RealmModel object : table(modelClass.type)) {
            if (Values.same(modelClass.primaryKeyOf(object), key)) {
                return object;
            }
        }
        return null;
    }

    synchronized void add(RealmModel object) {
        ModelClass.of(object.getClass()).describeIn(schema);
        table(object.getClass()).add(object);
        own(object, this);
    }

    synchronized void remove(RealmModel object) {
        List<RealmModel> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        disown(object);
    }

    synchronized void removeAll(Class<?> type) {
        List<RealmModel> table = table(type);
        for (RealmModel object : table) {
            disown(object);
        }
        table.clear();
    }

    synchronized void removeEverything() {
        for (Class<?> type : new ArrayList<>(tables.keySet())) {
            removeAll(type);
        }
    }

    private void deleteEverything() {
        removeEverything();
        tables.clear();
    }

    // ---- write transactions -------------------------------------------------------------------

    boolean isWriteLockedByCurrentThread() {
        return writeLock.isHeldByCurrentThread();
    }

    /** Waits for other writers, then remembers the current data so that a cancel can restore it. */
    void beginWrite() {
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot(tables);
        }
    }

    void commitWrite() {
        synchronized (this) {
            snapshot = null;
        }
        writeLock.unlock();
    }

    void cancelWrite() {
        synchronized (this) {
            if (snapshot != null) {
                snapshot.restore(this);
                snapshot = null;
            }
        }
        writeLock.unlock();
    }

    /** The stored objects and their field values at the start of a write transaction. */
    private static final class Snapshot {
        private final Map<Class<?>, List<RealmModel>> lists = new LinkedHashMap<>();
        private final Map<Object, Object[]> values = new IdentityHashMap<>();
        private final Map<Object, Object[]> listContents = new IdentityHashMap<>();

        Snapshot(Map<Class<?>, List<RealmModel>> tables) {
            for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
                lists.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                ModelClass modelClass = ModelClass.of(entry.getKey());
                for (RealmModel object : entry.getValue()) {
                    Object[] fieldValues = new Object[modelClass.fields.size()];
                    Object[] contents = new Object[fieldValues.length];
                    for (int i = 0; i < fieldValues.length; i++) {
                        fieldValues[i] = ModelClass.get(modelClass.fields.get(i), object);
                        if (fieldValues[i] instanceof RealmList) {
                            contents[i] = new ArrayList<>((RealmList<?>) fieldValues[i]);
                        }
                    }
                    values.put(object, fieldValues);
                    listContents.put(object, contents);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void restore(RealmStore store) {
            for (List<RealmModel> table : store.tables.values()) {
                for (RealmModel object : table) {
                    if (!values.containsKey(object)) {
                        disown(object);
                    }
                }
            }
            store.tables.clear();
            store.tables.putAll(lists);
            for (Map.Entry<Class<?>, List<RealmModel>> entry : lists.entrySet()) {
                ModelClass modelClass = ModelClass.of(entry.getKey());
                for (RealmModel object : entry.getValue()) {
                    Object[] fieldValues = values.get(object);
                    Object[] contents = listContents.get(object);
                    for (int i = 0; i < fieldValues.length; i++) {
                        Field field = modelClass.fields.get(i);
                        ModelClass.set(field, object, fieldValues[i]);
                        if (contents[i] != null) {
                            RealmList<Object> list = (RealmList<Object>) fieldValues[i];
                            list.clear();
                            list.addAll((Collection<Object>) contents[i]);
                        }
                    }
                    own(object, store);
                }
            }
        }
    }

    static RealmException duplicateKey(ModelClass modelClass, Object key) {
        return new RealmException("Primary key value already exists in '" + modelClass.name() + "': " + key);
    }
}
