/*
 * Records in a Realm database, per product id, whether a product has been bought, and reads that
 * flag back. saveProduct runs a write transaction through RealmQueries.Companion that updates the
 * matching stored entity's hasBuy or creates a new entity when none matches. hasBought runs a read
 * through the same helper and turns the stored value into a Boolean. Both look up the "productId"
 * field, so a product saved under one id is only found by the same id string.
 */
package com.quarizo.libbase.utils.realmmanagers;

import com.quarizo.core.models.RouterProductEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.realm.Realm;

import kotlin.jvm.functions.Function1;

public class RouterProductEntityManager {
    /**
     * Hook field checked at the top of each method: when PatchProxy reports a call as supported,
     * its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RouterProductEntityManager instance;

    public static RouterProductEntityManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11193, new Class[0],
                RouterProductEntityManager.class);
        if (result.isSupported) {
            return (RouterProductEntityManager) result.result;
        }
        // Double-checked lazy creation: the outer test skips the lock once the instance exists,
        // and the inner test stops two threads that both passed the outer one from each creating
        // an object.
        if (instance == null) {
            synchronized (RouterProductEntityManager.class) {
                if (instance == null) {
                    instance = new RouterProductEntityManager();
                }
            }

        }
        return instance;
    }

    public void saveProduct(final RouterProductEntity routerProductEntity) {
        if (PatchProxy.proxy(new Object[]{routerProductEntity}, this, changeQuickRedirect, false, 11194,
                new Class[]{RouterProductEntity.class}, void.class).isSupported) {
            return;
        }
        RealmQueries.Companion companion = RealmQueries.Companion;
        companion.executeTransaction(new Realm.Transaction() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void execute(Realm realm) {
                if (PatchProxy.proxy(new Object[]{realm}, this, changeQuickRedirect, false, 11196,
                        new Class[]{Realm.class}, void.class).isSupported) {
                    return;
                }
                // The product id is turned into a string with "" + so that it is compared with the
                // same kind of string key that hasBought passes; a null result means no entity is
                // stored for this id.
                RouterProductEntity routerProductEntityTemp = realm.b(RouterProductEntity.class)
                        .a("productId", "" + routerProductEntity.getProductId())
                        .b();

                // When an entity exists, only hasBuy is overwritten, so one id keeps one stored
                // record instead of gaining a duplicate on each save.
                if (routerProductEntityTemp != null) {
                    routerProductEntityTemp.setHasBuy(routerProductEntity.getHasBuy());
                } else {
                    // When nothing matches, a new entity is created inside the transaction and
                    // both fields are copied from the argument.
                    RouterProductEntity realmObject = realm.a(RouterProductEntity.class);
                    realmObject.setProductId(routerProductEntity.getProductId());
                    realmObject.setHasBuy(routerProductEntity.getHasBuy());
                }
            }
        });
    }

    public Boolean hasBought(String productId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 11195,
                new Class[]{String.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        RealmQueries.Companion companion = RealmQueries.Companion;

        RouterProductEntity routerProductEntityRes = companion.query(new Function1<Realm, RouterProductEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public RouterProductEntity invoke(Realm realm) {
                PatchProxyResult queryResult = PatchProxy.proxy(new Object[]{realm}, this, changeQuickRedirect, false,
                        11197, new Class[]{Realm.class}, RouterProductEntity.class);
                if (queryResult.isSupported) {
                    return (RouterProductEntity) queryResult.result;
                }
                RouterProductEntity routerProductEntityTemp = realm.b(RouterProductEntity.class)
                        .a("productId", productId)
                        .b();
                return routerProductEntityTemp;
            }
        });

        // A missing entity counts as not bought; only a stored hasBuy of exactly 1 gives true, and
        // any other number, such as 0 or 2, gives false.
        if (routerProductEntityRes != null) {
            return routerProductEntityRes.getHasBuy() == 1;
        } else {
            return false;
        }
    }
}
