// Stand-in for Realm's Table as the generated proxies use it: named, typed columns and rows of
// values, kept in memory. The proxies' minified calls: a(type, name, nullable) adds a column,
// b(name) sets the primary key ("" for none), c() counts columns, b(i)/c(i) give a column's
// name/type, a(i) whether it is nullable, e()/f() the primary key column and whether there is one,
// j() the table name, a() its handle for the static native* calls, f(row) a Row,
// a(col, row, ..., isDefault) set a value, a(col, value)/l(col) find a row, a(key, flag) adds a
// row with a primary key, b(key) reports a key that is already taken, a(name) finds a column,
// i(col)/k(col) add/tell a search index.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;

public class Table {

    private static final List<Table> HANDLES = new ArrayList<>();

    private final String name;
    private final long handle;
    private final List<String> columnNames = new ArrayList<>();
    private final List<RealmFieldType> columnTypes = new ArrayList<>();
    private final List<Boolean> columnNullable = new ArrayList<>();
    private final List<List<Object>> rows = new ArrayList<>();
    private final java.util.Set<Long> indexedColumns = new java.util.HashSet<>();
    private long primaryKeyColumn = -1;

    Table(String name) {
        this.name = name;
        synchronized (HANDLES) {
            HANDLES.add(this);
            // The handle is this table's 1-based position in HANDLES, not a native pointer as in
            // Realm; tables are never removed from the list, so a handle stays valid for the life
            // of the process.
            this.handle = HANDLES.size();
        }
    }

    private static Table of(long handle) {
        synchronized (HANDLES) {
            return HANDLES.get((int) handle - 1);
        }
    }

    public long a() {
        return handle;
    }

    public String j() {
        return name;
    }

    // ---- columns ------------------------------------------------------------------------------

    public synchronized long a(RealmFieldType type, String columnName, boolean nullable) {
        if (getColumnIndex(columnName) != -1) {
            throw new IllegalArgumentException("Column already exists: " + columnName);
        }
        columnNames.add(columnName);
        columnTypes.add(type);
        columnNullable.add(nullable);
        for (List<Object> row : rows) {
            row.add(nullable ? null : defaultValue(type));
        }
        return columnNames.size() - 1;
    }

    private static Object defaultValue(RealmFieldType type) {
        switch (type) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return false;
            case FLOAT:
                return 0f;
            case DOUBLE:
                return 0d;
            case STRING:
                return "";
            default:
                return null;
        }
    }

    public synchronized long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public long a(String columnName) {
        return getColumnIndex(columnName);
    }

    public synchronized long c() {
        return columnNames.size();
    }

    /** Marks a column as indexed for searches. */
    public synchronized void i(long columnIndex) {
        // This only records the index for k(); findFirst still scans every row, whereas Realm
        // builds a search index for the column.
        indexedColumns.add(columnIndex);
    }

    public synchronized boolean k(long columnIndex) {
        return indexedColumns.contains(columnIndex);
    }

    public synchronized String b(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public synchronized RealmFieldType c(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public synchronized boolean a(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    /** Makes a column the primary key; an empty name means none. */
    public synchronized void b(String columnName) {
        if (columnName == null || columnName.isEmpty()) {
            primaryKeyColumn = -1;
            return;
        }
        long index = getColumnIndex(columnName);
        if (index == -1) {
            throw new IllegalArgumentException("Field name doesn't exist on table " + name + ": " + columnName);
        }
        primaryKeyColumn = index;
    }

    public synchronized boolean f() {
        return primaryKeyColumn != -1;
    }

    public synchronized long e() {
        return primaryKeyColumn;
    }

    // ---- rows ---------------------------------------------------------------------------------

    public synchronized long size() {
        return rows.size();
    }

    public Row f(long rowIndex) {
        return new Row(this, rowIndex);
    }

    synchronized Object value(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex).get((int) columnIndex);
    }

    private synchronized void put(long columnIndex, long rowIndex, Object value) {
        if (value == null && !columnNullable.get((int) columnIndex)) {
            throw new IllegalArgumentException("Trying to set a non-nullable field to null: " + b(columnIndex));
        }
        rows.get((int) rowIndex).set((int) columnIndex, value);
    }

    public void a(long columnIndex, long rowIndex, boolean isDefault) {
        put(columnIndex, rowIndex, null);
    }

    public void a(long columnIndex, long rowIndex, String value, boolean isDefault) {
        put(columnIndex, rowIndex, value);
    }

    public void a(long columnIndex, long rowIndex, long value, boolean isDefault) {
        put(columnIndex, rowIndex, value);
    }

    /** Adds rows of default values; returns the index of the first. */
    public synchronized long addEmptyRows(long count) {
        long first = rows.size();
        for (long i = 0; i < count; i++) {
            List<Object> row = new ArrayList<>();
            for (int c = 0; c < columnTypes.size(); c++) {
                row.add(columnNullable.get(c) ? null : defaultValue(columnTypes.get(c)));
            }
            rows.add(row);
        }
        return first;
    }

    /** Adds a row holding a primary key value, which must not be taken. */
    public synchronized long a(Object primaryKeyValue, boolean validated) {
        if (primaryKeyColumn == -1) {
            throw new IllegalStateException(name + " has no primary key defined");
        }
        if (findFirst(primaryKeyColumn, primaryKeyValue) != -1) {
            b(primaryKeyValue);
        }
        long row = addEmptyRows(1);
        put(primaryKeyColumn, row, primaryKeyValue);
        return row;
    }

    public static void b(Object primaryKeyValue) {
        throw new RealmException("Primary key value already exists: " + primaryKeyValue + " .");
    }

    private synchronized long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            Object stored = rows.get(i).get((int) columnIndex);
            if (value == null ? stored == null : value.equals(stored)) {
                return i;
            }
        }
        return -1;
    }

    public long a(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public long l(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    // ---- handle-based calls -------------------------------------------------------------------

    public static long nativeAddEmptyRow(long handle, long rows) {
        return of(handle).addEmptyRows(rows);
    }

    public static void nativeSetString(long handle, long columnIndex, long rowIndex, String value, boolean isDefault) {
        of(handle).put(columnIndex, rowIndex, value);
    }

    public static void nativeSetLong(long handle, long columnIndex, long rowIndex, long value, boolean isDefault) {
        of(handle).put(columnIndex, rowIndex, value);
    }

    public static void nativeSetNull(long handle, long columnIndex, long rowIndex, boolean isDefault) {
        of(handle).put(columnIndex, rowIndex, null);
    }

    public static long nativeFindFirstString(long handle, long columnIndex, String value) {
        return of(handle).findFirst(columnIndex, value);
    }

    public static long nativeFindFirstNull(long handle, long columnIndex) {
        return of(handle).findFirst(columnIndex, null);
    }
}
