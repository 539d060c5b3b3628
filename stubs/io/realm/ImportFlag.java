// Stand-in for Realm's ImportFlag, the optional flags of copyToRealm/copyToRealmOrUpdate. The
// in-memory store writes every field, so the flag changes nothing.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
