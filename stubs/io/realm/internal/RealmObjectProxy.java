// Stand-in for Realm's RealmObjectProxy, the interface of the generated model proxies. (The
// in-memory Realm stand-in stores plain model objects and makes no proxies.)
package io.realm.internal;

import io.realm.RealmModel;
import io.realm.l;

public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    l realmGet$proxyState();

    /** A copy made at some depth of a detached copy, reused when the same object is met again. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
