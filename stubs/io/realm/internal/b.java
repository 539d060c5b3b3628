// Stand-in for the minified ColumnInfo of the generated proxies: the column index of each field
// of a class in its table, resolved by name.
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class b implements Cloneable {

    private Map<String, Long> indicesMap = Collections.emptyMap();

    /** The index of a column; a column missing from the table means the stored data needs a migration. */
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        long index = table.getColumnIndex(columnName);
        if (index == -1) {
            throw new RealmMigrationNeededException(realmPath,
                    "Field '" + columnName + "' not found for type " + className);
        }
        return index;
    }

    public Map<String, Long> getIndicesMap() {
        return indicesMap;
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        this.indicesMap = Collections.unmodifiableMap(new HashMap<>(indicesMap));
    }

    public abstract void copyColumnInfoFrom(b other);

    @Override
    public b clone() {
        try {
            return (b) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
