// Stand-in for the minified ProxyState of the generated proxies: the Realm and row a proxy is
// bound to, whether default values are written, and whether the proxy is still being made.
package io.realm;

import io.realm.internal.Row;

import java.util.Collections;
import java.util.List;

public final class l<E extends RealmModel> {

    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields = Collections.emptyList();
    private boolean underConstruction = true;

    public l(E model) {
        this.model = model;
    }

    public E getModel() {
        return model;
    }

    public void a(BaseRealm realm) {
        this.realm = realm;
    }

    public void a(Row row) {
        this.row = row;
    }

    public void a(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void a(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public BaseRealm a() {
        return realm;
    }

    public Row b() {
        return row;
    }

    /** Whether field defaults set while the proxy is made are written to the row. */
    public boolean c() {
        return acceptDefaultValue;
    }

    public List<String> d() {
        return excludeFields;
    }

    /** True until g() marks the proxy as made. */
    public boolean f() {
        return underConstruction;
    }

    public void g() {
        underConstruction = false;
    }
}
