// Stand-in for Realm's Realm (the Realm runtime and its native libraries cannot run on the JVM
// host): an in-memory object store per configuration, with write transactions, queries,
// copies into and out of the Realm, and deletes. Instances are shared per thread and
// configuration and counted like Realm's (close() releases one reference).
// Besides the usual names, the project calls members under minified names:
//   where = b(Class), createObject = a(Class), executeTransaction = a(Transaction),
//   copyToRealmOrUpdate = a(object, flags...) / a(Iterable, flags...), copyFromRealm = b(object),
//   beginTransaction = c(), commitTransaction = d(), isInTransaction = b(),
//   setDefaultConfiguration = c(RealmConfiguration);
// and the generated proxies use c(Class) for a class's table and a(Class, boolean, List) /
// a(Class, Object, boolean, List) to create an object.
// Storing an object whose primary key is already stored replaces the stored values (upsert).
package io.realm;

import android.content.Context;

import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    /** Work done inside one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Object LOCK = new Object();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private int references = 1;
    private SharedRealm sharedRealm;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    // ---- setup --------------------------------------------------------------------------------

    /** Must run once before any configuration is built; sets the default configuration. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (LOCK) {
            if (applicationContext == null) {
                Context app = context.getApplicationContext();
                applicationContext = app != null ? app : context;
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    public static Context getApplicationContext() {
        synchronized (LOCK) {
            return applicationContext;
        }
    }

    public static RealmConfiguration getDefaultConfiguration() {
        synchronized (LOCK) {
            return defaultConfiguration;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static void c(RealmConfiguration configuration) {
        setDefaultConfiguration(configuration);
    }

    public static void removeDefaultConfiguration() {
        synchronized (LOCK) {
            defaultConfiguration = null;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            if (getApplicationContext() == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        return getInstance(configuration);
    }

    /** The open instance of this thread for the configuration (one more reference), or a new one. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        Realm realm = instances.get(configuration.getPath());
        if (realm != null && !realm.isClosed()) {
            realm.references++;
            return realm;
        }
        realm = new Realm(configuration, RealmStore.open(configuration));
        instances.put(configuration.getPath(), realm);
        return realm;
    }

    /** Brings stored data at an older schema version up to the configuration's version. */
    public static void migrateRealm(RealmConfiguration configuration, RealmMigration migration) {
        RealmStore.migrate(configuration, migration);
    }

    /** Drops all data of a configuration; every instance of it must be closed. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    @Override
    public void close() {
        e();
        if (--references > 0) {
            return;
        }
        markClosed();
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        if (instances.get(getPath()) == this) {
            instances.remove(getPath());
        }
    }

    // ---- transactions -------------------------------------------------------------------------

    /** Runs the work in a write transaction: committed when it returns, cancelled when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void a(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void c() {
        beginTransaction();
    }

    public void d() {
        commitTransaction();
    }

    public boolean b() {
        return isInTransaction();
    }

    // ---- queries ------------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        e();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> RealmQuery<E> b(Class<E> clazz) {
        return where(clazz);
    }

    // ---- writes -------------------------------------------------------------------------------

    /** Stores a new object with default values; a class with a primary key needs createObject(Class, Object). */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfInTransaction();
        ModelClass modelClass = ModelClass.of(clazz);
        if (modelClass.primaryKey != null) {
            throw new io.realm.exceptions.RealmException("'" + modelClass.name()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = modelClass.newInstance();
        store().add(object);
        return object;
    }

    /** Stores a new object with the given primary key, which must not be stored yet. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfInTransaction();
        ModelClass modelClass = ModelClass.of(clazz);
        if (modelClass.primaryKey == null) {
            throw new io.realm.exceptions.RealmException("'" + modelClass.name() + "' does not have a primary key defined.");
        }
        if (store().findByPrimaryKey(modelClass, primaryKeyValue) != null) {
            throw RealmStore.duplicateKey(modelClass, primaryKeyValue);
        }
        E object = modelClass.newInstance();
        ModelClass.set(modelClass.primaryKey, object, primaryKeyValue);
        store().add(object);
        return object;
    }

    public <E extends RealmModel> E a(Class<E> clazz) {
        return createObject(clazz);
    }

    /** Creation as the generated proxies ask for it (default values and excluded fields are not tracked). */
    public <E extends RealmModel> E a(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        return createObject(clazz);
    }

    public <E extends RealmModel> E a(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        return createObject(clazz, primaryKeyValue);
    }

    /** Stores a copy of an unmanaged object (and of the objects it links) and returns the stored one. */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkIfInTransaction();
        return copyIn(object, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        // Same as copyToRealm in this stub, even for a class without a primary key, where Realm
        // throws IllegalArgumentException.
        return copyToRealm(object, flags);
    }

    public <E extends RealmModel> E a(E object, ImportFlag... flags) {
        return copyToRealmOrUpdate(object, flags);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        checkIfInTransaction();
        if (objects == null) {
            return new ArrayList<>();
        }
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyIn(object, copies));
        }
        return stored;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        return copyToRealm(objects, flags);
    }

    public <E extends RealmModel> List<E> a(Iterable<E> objects, ImportFlag... flags) {
        return copyToRealmOrUpdate(objects, flags);
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkIfInTransaction();
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            copyIn(object, copies);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        insert(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        insert(objects);
    }

    @SuppressWarnings("unchecked")
    private <E> E copyIn(E object, Map<Object, Object> copies) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (RealmStore.ownerOf(object) == store()) {
            return object;
        }
        if (!RealmObject.isValid((RealmModel) object)) {
            throw new IllegalArgumentException("Objects which are no longer valid cannot be copied into Realm.");
        }
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        ModelClass modelClass = ModelClass.of(object.getClass());
        RealmModel target = null;
        if (modelClass.primaryKey != null) {
            // An object with the same key is overwritten here, also through copyToRealm and
            // insert; Realm throws RealmPrimaryKeyConstraintException there and updates only in
            // the OrUpdate calls.
            target = store().findByPrimaryKey(modelClass, modelClass.primaryKeyOf(object));
        }
        boolean created = target == null;
        if (created) {
            target = modelClass.newInstance();
        }
        copies.put(object, target);
        for (Field field : modelClass.fields) {
            Object value = ModelClass.get(field, object);
            if (value instanceof RealmModel) {
                value = copyIn(value, copies);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmModel ? copyIn(element, copies) : element);
                }
                value = list;
            }
            ModelClass.set(field, target, value);
        }
        if (created) {
            store().add(target);
        }
        return (E) target;
    }

    /** Deletes every stored object of a class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        store().removeAll(clazz);
    }

    public void deleteAll() {
        checkIfInTransaction();
        store().removeEverything();
    }

    // ---- copies out ---------------------------------------------------------------------------

    /** An unmanaged copy of a stored object, with the objects it links copied as well. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        // A negative maxDepth leaves every link null and every list empty here; Realm rejects it
        // with IllegalArgumentException.
        e();
        checkCopyable(object);
        return copyOut(object, 0, maxDepth, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> E b(E object) {
        return copyFromRealm(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        e();
        List<E> copies = new ArrayList<>();
        if (objects == null) {
            return copies;
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkCopyable(object);
            copies.add(copyOut(object, 0, Integer.MAX_VALUE, done));
        }
        return copies;
    }

    private void checkCopyable(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!RealmObject.isValid(object)) {
            throw new IllegalArgumentException("RealmObject is not valid, so it cannot be copied.");
        }
        if (RealmStore.ownerOf(object) == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E copyOut(E object, int depth, int maxDepth, Map<Object, Object> done) {
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        ModelClass modelClass = ModelClass.of(object.getClass());
        E copy = modelClass.newInstance();
        done.put(object, copy);
        for (Field field : modelClass.fields) {
            Object value = ModelClass.get(field, object);
            if (value instanceof RealmModel) {
                value = depth < maxDepth ? copyOut(value, depth + 1, maxDepth, done) : null;
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                if (depth < maxDepth) {
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? copyOut(element, depth + 1, maxDepth, done) : element);
                    }
                }
                value = list;
            }
            ModelClass.set(field, copy, value);
        }
        return copy;
    }

    // ---- tables of the generated proxies -------------------------------------------------------

    /** The table the generated proxy of a class works on. */
    public Table c(Class<? extends RealmModel> clazz) {
        e();
        synchronized (this) {
            if (sharedRealm == null) {
                sharedRealm = new SharedRealm(getPath());
            }
        }
        return sharedRealm.b("class_" + clazz.getSimpleName());
    }
}
