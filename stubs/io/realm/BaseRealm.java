// Stand-in for Realm's BaseRealm, the common part of a Realm instance. The generated proxies use
// it under minified names: field c is the owning thread id, field f the schema, e() checks that
// the instance is open, g() is the path; a_2 is the per-thread object context (g_3) through which
// a proxy gets its row when Realm creates it.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.b;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    /** The object context of the proxy being created on this thread. */
    public static final ThreadLocal<a_2> g_3 = new ThreadLocal<a_2>() {
        @Override
        protected a_2 initialValue() {
            return new a_2();
        }
    };

    /** Id of the thread that opened this instance. */
    public final long c;
    /** The schema of the stored classes. */
    public final RealmSchema f;

    final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.c = Thread.currentThread().getId();
        this.f = store.schema;
    }

    RealmStore store() {
        return store;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public String g() {
        return getPath();
    }

    public long getVersion() {
        return store.version();
    }

    public RealmSchema getSchema() {
        return f;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Fails when this instance was closed. */
    public void e() {
        // Only checks that the instance is open; Realm's own check also throws when the instance
        // is used from a thread other than the one that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isInTransaction() {
        e();
        return store.isWriteLockedByCurrentThread();
    }

    public void beginTransaction() {
        e();
        if (store.isWriteLockedByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.beginWrite();
    }

    public void commitTransaction() {
        checkIfInTransaction();
        store.commitWrite();
    }

    /** Ends the write transaction and restores the data it started from. */
    public void cancelTransaction() {
        checkIfInTransaction();
        store.cancelWrite();
    }

    void checkIfInTransaction() {
        e();
        if (!store.isWriteLockedByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void markClosed() {
        if (!closed) {
            if (store.isWriteLockedByCurrentThread()) {
                store.cancelWrite();
            }
            closed = true;
            store.closed();
        }
    }

    /** What a proxy created on this thread is bound to: Realm, row, column info and write flags. */
    public static final class a_2 {

        private BaseRealm realm;
        private Row row;
        private b columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields = Collections.emptyList();

        public void a(BaseRealm realm, Row row, b columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm a() {
            return realm;
        }

        public Row b() {
            return row;
        }

        public b c() {
            return columnInfo;
        }

        public boolean d() {
            return acceptDefaultValue;
        }

        public List<String> e() {
            return excludeFields;
        }

        /** Clears the context once the proxy is made. */
        public void f() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = Collections.emptyList();
        }
    }
}
