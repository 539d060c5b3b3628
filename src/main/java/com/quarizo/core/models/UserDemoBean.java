/*
 * Holds a user record with an indexed id, a name and a phone as a Realm model object. The public
 * getters and setters do not touch the fields directly; they go through the realmGet$ and
 * realmSet$ accessors, which here just read and write the Java fields. A Realm proxy subclass can
 * override those accessors, so routing through them lets managed and unmanaged instances share one
 * API. Every method first checks the static $ddIncementalChange and hands the call to
 * accessDispatch when isNeedPatch returns true.
 */
package com.quarizo.core.models;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

import io.realm.RealmObject;
import io.realm.UserDemoBeanRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.internal.RealmObjectProxy;

public class UserDemoBean extends RealmObject  implements UserDemoBeanRealmProxyInterface{
    static DDIncementalChange $ddIncementalChange;

    @Index
    public int id;
    private String name;
    private String phone;

    public UserDemoBean() {
        // The object context is injected first so that, in a proxy subclass, realmSet$id below
        // already has what it needs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The default id goes through the setter rather than the field, so a proxy subclass
        // receives it too.
        realmSet$id(0);
    }

    public int getId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 500870923, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 500870923)).intValue();
        }

        // Going through realmGet$id lets a proxy override supply the value; on an unmanaged
        // instance it simply returns the field.
        return realmGet$id();
    }

    public void setId(int id) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 283964511, new Object[]{ new Integer(id) })) {
             $ddIncementalChange.accessDispatch(this, 283964511, new Integer(id));
            return ;
        }

        // No range check: any int, including 0 or a negative number, is stored as given.
        realmSet$id(id);
    }

    public String getName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2081023640, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 2081023640);
        }

        return realmGet$name();
    }

    public void setName(String name) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716376354, new Object[]{ name })) {
             $ddIncementalChange.accessDispatch(this, -1716376354, name);
            return ;
        }

        // Null is passed on unchanged; nothing here checks name or phone.
        realmSet$name(name);
    }

    public String getPhone() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -773042623, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -773042623);
        }

        return realmGet$phone();
    }

    public void setPhone(String phone) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 410390461, new Object[]{ phone })) {
             $ddIncementalChange.accessDispatch(this, 410390461, phone);
            return ;
        }

        realmSet$phone(phone);
    }

    /**
     * These realmGet$ and realmSet$ bodies are the unmanaged storage, implementing
     * UserDemoBeanRealmProxyInterface by plain field access.
     */
    @Override
    public int realmGet$id() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1632135918, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1632135918)).intValue();
        }

        return id;
    }

    @Override
    public String realmGet$name() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -239854287, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -239854287);
        }

        return name;
    }

    @Override
    public String realmGet$phone() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 294185672, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 294185672);
        }

        return phone;
    }

    @Override
    public void realmSet$id(int id) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 854844112, new Object[]{ new Integer(id) })) {
             $ddIncementalChange.accessDispatch(this, 854844112, new Integer(id));
            return ;
        }

        // Writes only this object's field; the public setters reach it through realmSet$id.
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -240640307, new Object[]{ name })) {
             $ddIncementalChange.accessDispatch(this, -240640307, name);
            return ;
        }

        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1086432338, new Object[]{ phone })) {
             $ddIncementalChange.accessDispatch(this, -1086432338, phone);
            return ;
        }

        this.phone = phone;
    }
}
