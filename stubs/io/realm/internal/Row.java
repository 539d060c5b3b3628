// Stand-in for Realm's Row: one row of a Table, read and written by column index.
package io.realm.internal;

/**
 * Keeps only a table and a row index; each get and set goes straight to that table's cell.
 */
public class Row {

    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public String getString(long columnIndex) {
        return (String) table.value(columnIndex, index);
    }

    public long getLong(long columnIndex) {
        Object value = table.value(columnIndex, index);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public boolean isNull(long columnIndex) {
        return table.value(columnIndex, index) == null;
    }

    public void setString(long columnIndex, String value) {
        table.a(columnIndex, index, value, false);
    }

    public void setLong(long columnIndex, long value) {
        table.a(columnIndex, index, value, false);
    }

    public void setNull(long columnIndex) {
        table.a(columnIndex, index, false);
    }
}
