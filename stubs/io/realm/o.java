// Stand-in for the minified name under which the generated proxies call RealmObject's static
// helpers (o.isValid(this)).
package io.realm;

public final class o {

    private o() {
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return RealmObject.isValid(object);
    }
}
