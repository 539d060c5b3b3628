/*
 * Records a product id and an int hasBuy value as a Realm object that is also
 * java.io.Serializable. The constructor seeds both values through the realm setters. The public
 * accessors consult the Robust PatchProxy first and otherwise fall back to the realmGet$/realmSet$
 * pair, which on a plain instance reads or writes the fields.
 */
package com.quarizo.core.models;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.realm.RealmObject;
import io.realm.com_quarizo_core_models_RouterProductEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RouterProductEntity extends RealmObject implements com_quarizo_core_models_RouterProductEntityRealmProxyInterface,
        Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String productId;
    private int hasBuy;

    /**
     * Defaults are written through realmSet$ after the proxy context is injected, rather than by
     * field initializers. A new instance therefore starts with an empty product id instead of
     * null, and with hasBuy set to 0.
     */
    public RouterProductEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$productId("");
        realmSet$hasBuy(0);
    }

    public String getProductId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3323, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$productId();
    }

    public void setProductId(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 3324, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$productId(productId);
    }

    public int getHasBuy() {
        // int.class tells the patch dispatcher that a primitive int is expected back.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3325, new Class[0], int.class);
        if (result.isSupported) {
            // A patched result comes back boxed and is unboxed here, so a null patch result would
            // throw NullPointerException.
            return (Integer) result.result;
        }
        return realmGet$hasBuy();
    }

    public void setHasBuy(int hasBuy) {
        // The int is boxed to fit the Object[], while int.class records the primitive parameter
        // type.
        if (PatchProxy.proxy(new Object[]{new Integer(hasBuy)}, this, changeQuickRedirect, false, 3326, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$hasBuy(hasBuy);
    }

    @Override
    public String realmGet$productId() {
        return this.productId;
    }

    @Override
    public void realmSet$productId(String productId) {
        this.productId = productId;
    }

    @Override
    public int realmGet$hasBuy() {
        return this.hasBuy;
    }

    @Override
    public void realmSet$hasBuy(int hasBuy) {
        this.hasBuy = hasBuy;
    }
}
