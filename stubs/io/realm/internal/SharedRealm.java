// Stand-in for Realm's SharedRealm as the generated proxies use it: the tables of one Realm by
// name. a(name) tells whether a table exists, b(name) gets (or makes) it, h() is the path.
package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class SharedRealm {

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<>();

    public SharedRealm(String path) {
        this.path = path;
    }

    public synchronized boolean a(String tableName) {
        return tables.containsKey(tableName);
    }

    public synchronized Table b(String tableName) {
        Table table = tables.get(tableName);
        if (table == null) {
            table = new Table(tableName);
            tables.put(tableName, table);
        }
        return table;
    }

    public String h() {
        return path;
    }
}
