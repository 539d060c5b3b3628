// Stand-in for Realm's DynamicRealm, as a migration sees the stored data: its schema and version.
package io.realm;

public class DynamicRealm {

    private final RealmStore store;
    private final long version;

    DynamicRealm(RealmStore store, long version) {
        this.store = store;
        this.version = version;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    public long getVersion() {
        return version;
    }

    public String getPath() {
        return store.path;
    }
}
