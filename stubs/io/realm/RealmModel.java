// Stand-in for Realm's io.realm.RealmModel (the Realm runtime is not served): marks a class whose
// objects the in-memory Realm stand-in stores.
package io.realm;

public interface RealmModel {
}
