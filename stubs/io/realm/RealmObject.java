// Stand-in for Realm's RealmObject, the base class of the stored models. An object is managed
// once the in-memory Realm stand-in stores it, and no longer valid once it is deleted.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    /** Deletes a managed object from its Realm; only inside a write transaction of that Realm. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            if (RealmStore.wasRemoved(object)) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.isWriteLockedByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.remove(object);
    }

    /** False once a managed object was deleted; unmanaged objects are always valid. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !RealmStore.wasRemoved(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.ownerOf(object) != null;
    }
}
