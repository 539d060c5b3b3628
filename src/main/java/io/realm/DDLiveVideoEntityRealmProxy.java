/*
 * Maps DDLiveVideoEntity's eight fields onto rows of the class_DDLiveVideoEntity table: three
 * nullable strings and five non-null integers. Each proxy instance reads and writes one row
 * through proxyState and the column positions in columnInfo, so realm$injectObjectContext must run
 * before any accessor is used. The static methods build or check the table layout
 * (createRealmObjectSchema, initTable, validateTable, which yields the column info) and move data
 * between plain objects, JSON and the table (the JSON readers, copyOrUpdate, copy, insert,
 * insertOrUpdate, createDetachedCopy). Identity in equals and hashCode comes from the Realm path,
 * table name and row index, never from field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.quarizo.core.models.DDLiveVideoEntity;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides every accessor of DDLiveVideoEntity so that reads and writes go to the row held by
 * proxyState; toString, equals and hashCode are redefined on that row as well.
 */
public class DDLiveVideoEntityRealmProxy extends DDLiveVideoEntity
    implements RealmObjectProxy, DDLiveVideoEntityRealmProxyInterface {

    /**
     * Holds the position of each of the eight columns as found by name in an existing table, so
     * the accessors and the native insert paths hit the right column even when a file orders its
     * columns differently from the declarations. A proxy receives one of these from its object
     * context in realm$injectObjectContext.
     */
    static final class DDLiveVideoEntityColumnInfo extends io.realm.internal.b implements Cloneable {

        /**
         * Column indices in declaration order; each is set by the constructor and changed
         * afterwards only by copyColumnInfoFrom.
         */
        public long coursePidIndex;
        public long sectionPidIndex;
        public long isListenedIndex;
        public long durationIndex;
        public long userIdIndex;
        public long currentPositionIndex;
        public long videoTypeIndex;
        public long lastAccessTimeIndex;

        /**
         * Looks up each column by its field name in table and records the same name-to-index pairs
         * in a map for setIndicesMap. A field added to the model needs a new index field, a lookup
         * and map entry here, a copy in copyColumnInfoFrom and an entry in FIELD_NAMES, or its
         * accessors and inserts will address the wrong column.
         */
        DDLiveVideoEntityColumnInfo(String path, Table table) {
            // The 8 is only an initial capacity: with HashMap's default load factor of 0.75 the
            // threshold is 6, so the seventh put grows the table; it does not cap the entry count.
            Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.coursePidIndex = getValidColumnIndex(path, table, "DDLiveVideoEntity", "coursePid");
            indicesMap.put("coursePid", this.coursePidIndex);
            this.sectionPidIndex = getValidColumnIndex(path, table, "DDLiveVideoEntity", "sectionPid");
            indicesMap.put("sectionPid", this.sectionPidIndex);
            this.isListenedIndex = getValidColumnIndex(path, table, "DDLiveVideoEntity", "isListened");
            indicesMap.put("isListened", this.isListenedIndex);
            this.durationIndex = getValidColumnIndex(path, table, "DDLiveVideoEntity", "duration");
            indicesMap.put("duration", this.durationIndex);
            this.userIdIndex = getValidColumnIndex(path, table, "DDLiveVideoEntity", "userId");
            indicesMap.put("userId", this.userIdIndex);
            this.currentPositionIndex = getValidColumnIndex(path, table, "DDLiveVideoEntity", "currentPosition");
            indicesMap.put("currentPosition", this.currentPositionIndex);
            this.videoTypeIndex = getValidColumnIndex(path, table, "DDLiveVideoEntity", "videoType");
            indicesMap.put("videoType", this.videoTypeIndex);
            this.lastAccessTimeIndex = getValidColumnIndex(path, table, "DDLiveVideoEntity", "lastAccessTime");
            indicesMap.put("lastAccessTime", this.lastAccessTimeIndex);

            // Called once all eight puts are done, so the map handed over is complete.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index and the name map with those of other, which must be a
         * DDLiveVideoEntityColumnInfo or the cast throws ClassCastException. Any proxy holding
         * this instance reads the indices on each access, so it sees the new positions without
         * being rebuilt.
         */
        @Override
        public final void copyColumnInfoFrom(io.realm.internal.b other) {
            final DDLiveVideoEntityColumnInfo src = (DDLiveVideoEntityColumnInfo) other;
            this.coursePidIndex = src.coursePidIndex;
            this.sectionPidIndex = src.sectionPidIndex;
            this.isListenedIndex = src.isListenedIndex;
            this.durationIndex = src.durationIndex;
            this.userIdIndex = src.userIdIndex;
            this.currentPositionIndex = src.currentPositionIndex;
            this.videoTypeIndex = src.videoTypeIndex;
            this.lastAccessTimeIndex = src.lastAccessTimeIndex;

            setIndicesMap(src.getIndicesMap());
        }

        /**
         * Delegates to the superclass clone and narrows the result; the class declares Cloneable,
         * so Object.clone, if that is where the call ends up, does not throw
         * CloneNotSupportedException.
         */
        @Override
        public final DDLiveVideoEntityColumnInfo clone() {
            return (DDLiveVideoEntityColumnInfo) super.clone();
        }

    }
    /**
     * Assigned only in realm$injectObjectContext; every getter and setter indexes the row through
     * it, so accessors need injection to have happened first.
     */
    private DDLiveVideoEntityColumnInfo columnInfo;
    /**
     * Created once per instance in realm$injectObjectContext; its being non-null is what makes
     * that method return early on later calls, and the accessors, equals and hashCode all reach
     * the row through it.
     */
    private l<DDLiveVideoEntity> proxyState;

    /**
     * Persisted field names in declaration order, the same order initTable adds columns and
     * createRealmObjectSchema adds properties.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("coursePid");
        fieldNames.add("sectionPid");
        fieldNames.add("isListened");
        fieldNames.add("duration");
        fieldNames.add("userId");
        fieldNames.add("currentPosition");
        fieldNames.add("videoType");
        fieldNames.add("lastAccessTime");
        // Wrapped unmodifiable, so a caller of getFieldNames that tries add or remove gets
        // UnsupportedOperationException instead of changing the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    DDLiveVideoEntityRealmProxy() {
        proxyState.g();
    }

    /**
     * Binds this proxy to the context returned by BaseRealm.g_3.get(): columnInfo is taken from
     * its c(), and proxyState is built around this and then given four values from the context in
     * a fixed sequence.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Makes the method idempotent: once proxyState exists, later calls keep the proxy bound to
        // the first context it received.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.a_2 realmObjectContext = (BaseRealm.a_2) BaseRealm.g_3.get();
        this.columnInfo = (DDLiveVideoEntityColumnInfo) realmObjectContext.c();
        this.proxyState = new l<DDLiveVideoEntity>(this);
        proxyState.a(realmObjectContext.a());
        proxyState.a(realmObjectContext.b());
        proxyState.a(realmObjectContext.d());
        proxyState.a(realmObjectContext.e());
    }

    /**
     * Returns the state object as is, null before injection; copyOrUpdate, insert and
     * insertOrUpdate call it on any RealmObjectProxy to decide whether the object already belongs
     * to the target Realm.
     */
    @Override
    public l realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Calls proxyState.a().e() first, as every accessor in this class does, then reads the string
     * cell of the bound row at columnInfo.coursePidIndex; a cell written with setNull comes back
     * as null.
     */
    @Override
    public String realmGet$coursePid() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.coursePidIndex);
    }

    /**
     * Has two write paths. When proxyState.f() is true, the value goes straight to the table by
     * row index with a trailing true flag, and nothing at all is written if proxyState.c() is
     * false. Otherwise the usual proxyState.a().e() call runs and the row's own setter is used. In
     * both paths null goes through a dedicated null call rather than being passed as a string.
     */
    @Override
    public void realmSet$coursePid(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                // The null case uses the three-argument table call; the non-null case below passes
                // the string as a fourth argument.
                row.getTable().a(columnInfo.coursePidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.coursePidIndex, row.getIndex(), value, true);
            return;
        }

        // Reached only when proxyState.f() is false, so the two paths never both write.
        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.coursePidIndex);
            return;
        }
        proxyState.b().setString(columnInfo.coursePidIndex, value);
    }

    /**
     * Same read path as realmGet$coursePid, on the sectionPid column.
     */
    @Override
    public String realmGet$sectionPid() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.sectionPidIndex);
    }

    /**
     * Same two-path write as realmSet$coursePid; a null value stores null in sectionPid instead of
     * an empty string.
     */
    @Override
    public void realmSet$sectionPid(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.sectionPidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.sectionPidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.sectionPidIndex);
            return;
        }
        proxyState.b().setString(columnInfo.sectionPidIndex, value);
    }

    /**
     * The cell is stored as a 64-bit integer and narrowed to int, keeping the low 32 bits: a value
     * of 4294967297 (2^32 + 1) written outside this proxy reads back as 1. Values set through
     * realmSet$isListened always fit.
     */
    @Override
    public int realmGet$isListened() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.isListenedIndex);
    }

    /**
     * The int argument widens to long for both the table call and setLong, so every int
     * round-trips unchanged; there is no null branch because the parameter is primitive.
     */
    @Override
    public void realmSet$isListened(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.isListenedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().setLong(columnInfo.isListenedIndex, value);
    }

    /**
     * Returns the full 64-bit cell with no narrowing, unlike the int-typed getters.
     */
    @Override
    public long realmGet$duration() {
        proxyState.a().e();
        return proxyState.b().getLong(columnInfo.durationIndex);
    }

    /**
     * Same two-path write as the other setters, with no null branch since a primitive long cannot
     * be null.
     */
    @Override
    public void realmSet$duration(long value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.durationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().setLong(columnInfo.durationIndex, value);
    }

    /**
     * Same read path as realmGet$coursePid, on the userId column; a stored null comes back as
     * null.
     */
    @Override
    public String realmGet$userId() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.userIdIndex);
    }

    /**
     * Same two-path write as realmSet$coursePid; null is written with the dedicated null calls on
     * the userId column.
     */
    @Override
    public void realmSet$userId(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.userIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.userIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.userIdIndex);
            return;
        }
        proxyState.b().setString(columnInfo.userIdIndex, value);
    }

    /**
     * Narrowed from the 64-bit cell like realmGet$isListened: a stored -1 reads as -1, but a
     * stored 2147483648 reads as -2147483648.
     */
    @Override
    public int realmGet$currentPosition() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.currentPositionIndex);
    }

    /**
     * Widens the int to long on both paths, so any int written here reads back exactly through
     * realmGet$currentPosition.
     */
    @Override
    public void realmSet$currentPosition(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.currentPositionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().setLong(columnInfo.currentPositionIndex, value);
    }

    /**
     * Narrows the stored long to int, so only values written through the int setter are guaranteed
     * to read back unchanged.
     */
    @Override
    public int realmGet$videoType() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.videoTypeIndex);
    }

    /**
     * Same two-path write as realmSet$isListened, on the videoType column.
     */
    @Override
    public void realmSet$videoType(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.videoTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().setLong(columnInfo.videoTypeIndex, value);
    }

    /**
     * Returns the whole 64-bit value, so the full long range is preserved.
     */
    @Override
    public long realmGet$lastAccessTime() {
        proxyState.a().e();
        return proxyState.b().getLong(columnInfo.lastAccessTimeIndex);
    }

    /**
     * Same two-path write as realmSet$duration, on the lastAccessTime column.
     */
    @Override
    public void realmSet$lastAccessTime(long value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.lastAccessTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().setLong(columnInfo.lastAccessTimeIndex, value);
    }

    /**
     * When realmSchema.c("DDLiveVideoEntity") is false, creates the entry with realmSchema.b and
     * adds the eight properties in declaration order; otherwise returns the existing entry from
     * realmSchema.a unchanged. In each Property the first three booleans are false, and the last
     * one is true for the five integer fields and false for the three strings, the same
     * string/integer split that validateTable enforces.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("DDLiveVideoEntity")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("DDLiveVideoEntity");
            realmObjectSchema.a(new Property("coursePid", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("sectionPid", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("isListened", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("duration", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("userId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("currentPosition", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("videoType", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("lastAccessTime", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.a("DDLiveVideoEntity");
    }

    /**
     * When sharedRealm.a("class_DDLiveVideoEntity") is false, creates the table and adds the eight
     * columns in declaration order; otherwise returns the existing table without touching its
     * columns. The third flag is true for the three string columns and false for the five integer
     * ones, the split validateTable checks with table.a(index). The name must stay equal to
     * getTableName().
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_DDLiveVideoEntity")) {
            Table table = sharedRealm.b("class_DDLiveVideoEntity");
            table.a(RealmFieldType.STRING, "coursePid", true);
            table.a(RealmFieldType.STRING, "sectionPid", true);
            table.a(RealmFieldType.INTEGER, "isListened", false);
            table.a(RealmFieldType.INTEGER, "duration", false);
            table.a(RealmFieldType.STRING, "userId", true);
            table.a(RealmFieldType.INTEGER, "currentPosition", false);
            table.a(RealmFieldType.INTEGER, "videoType", false);
            table.a(RealmFieldType.INTEGER, "lastAccessTime", false);
            table.b("");
            return table;
        }
        return sharedRealm.b("class_DDLiveVideoEntity");
    }

    /**
     * Checks an existing file against this model and returns the column indices to use, throwing
     * RealmMigrationNeededException on the first mismatch found. The order is: table present,
     * column count, the table.f() state, then for each field in declaration order its presence,
     * type and the table.a flag. Because columns are found by name, a file with the right columns
     * in another order passes.
     */
    public static DDLiveVideoEntityColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_DDLiveVideoEntity")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'DDLiveVideoEntity' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_DDLiveVideoEntity");
        final long columnCount = table.c();
        // Count rule traced: 7 columns always throws the less-than message, 8 goes on, 9 logs and
        // goes on when allowExtraColumns is true and throws when it is false. Passing the count is
        // not enough: 8 columns with one renamed still fails its presence check further down.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                // Logging takes the place of the exception here, so validation continues and the
                // extra columns are never read.
                RealmLog.a("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Name-to-type pairs for every column in the file, extra ones included; all later lookups
        // go by name, never by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Indices are resolved against the file as it stands, and the null-flag checks below read
        // them from this object.
        final DDLiveVideoEntityColumnInfo columnInfo = new DDLiveVideoEntityColumnInfo(sharedRealm.h(), table);

        // A table for which table.f() is true is rejected; the message names the column given by
        // table.b(table.e()).
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.b(table.e()) + " was removed.");
        }
        // Per-field pattern used for all eight fields: missing name, then wrong type, then the
        // table.a flag, which must be true for string columns.
        if (!columnTypes.containsKey("coursePid")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'coursePid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("coursePid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'coursePid' in existing Realm file.");
        }
        if (!table.a(columnInfo.coursePidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'coursePid' is required. Either set @Required to field 'coursePid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sectionPid")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'sectionPid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sectionPid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'sectionPid' in existing Realm file.");
        }
        if (!table.a(columnInfo.sectionPidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'sectionPid' is required. Either set @Required to field 'sectionPid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isListened")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isListened' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isListened") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'isListened' in existing Realm file.");
        }
        // For the integer columns the check is reversed: table.a returning true fails, matching
        // the non-null integer fields of the model.
        if (table.a(columnInfo.isListenedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'isListened' does support null values in the existing Realm file. Use corresponding boxed type for field 'isListened' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("duration")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("duration") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'duration' in existing Realm file.");
        }
        if (table.a(columnInfo.durationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'duration' does support null values in the existing Realm file. Use corresponding boxed type for field 'duration' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'userId' in existing Realm file.");
        }
        if (!table.a(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'userId' is required. Either set @Required to field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currentPosition")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'currentPosition' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentPosition") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'currentPosition' in existing Realm file.");
        }
        if (table.a(columnInfo.currentPositionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'currentPosition' does support null values in the existing Realm file. Use corresponding boxed type for field 'currentPosition' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("videoType")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'videoType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("videoType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'videoType' in existing Realm file.");
        }
        if (table.a(columnInfo.videoTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'videoType' does support null values in the existing Realm file. Use corresponding boxed type for field 'videoType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("lastAccessTime")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lastAccessTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastAccessTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'lastAccessTime' in existing Realm file.");
        }
        if (table.a(columnInfo.lastAccessTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lastAccessTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastAccessTime' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed; the caller gets indices that match this file's
        // column layout.
        return columnInfo;
    }

    /**
     * Must match the literal used in initTable and validateTable: the class name with a class_
     * prefix.
     */
    public static String getTableName() {
        return "class_DDLiveVideoEntity";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Obtains a new object from realm.a with no excluded fields and sets only the keys present in
     * json; absent keys leave whatever the new object holds. A JSON null clears a string field but
     * throws IllegalArgumentException for any of the five numeric fields, and since fields are set
     * one by one in a fixed order, those earlier in the order are already written when that
     * happens.
     */
    @SuppressWarnings("cast")
    public static DDLiveVideoEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        DDLiveVideoEntity obj = realm.a(DDLiveVideoEntity.class, true, excludeFields);
        // has() alone is not enough: a key present with a JSON null passes has(), and the isNull()
        // check routes it to a null write.
        if (json.has("coursePid")) {
            if (json.isNull("coursePid")) {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$coursePid(null);
            } else {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$coursePid((String) json.getString("coursePid"));
            }
        }
        if (json.has("sectionPid")) {
            if (json.isNull("sectionPid")) {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$sectionPid(null);
            } else {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$sectionPid((String) json.getString("sectionPid"));
            }
        }
        // A present null on a non-null integer field aborts instead of storing 0. A numeric value
        // is read with getInt, which throws JSONException for a non-numeric value and, for a
        // Number, keeps only its int value, so 3.7 becomes 3.
        if (json.has("isListened")) {
            if (json.isNull("isListened")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isListened' to null.");
            } else {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$isListened((int) json.getInt("isListened"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$duration((long) json.getLong("duration"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("currentPosition")) {
            if (json.isNull("currentPosition")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currentPosition' to null.");
            } else {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$currentPosition((int) json.getInt("currentPosition"));
            }
        }
        if (json.has("videoType")) {
            if (json.isNull("videoType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'videoType' to null.");
            } else {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$videoType((int) json.getInt("videoType"));
            }
        }
        if (json.has("lastAccessTime")) {
            if (json.isNull("lastAccessTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastAccessTime' to null.");
            } else {
                ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$lastAccessTime((long) json.getLong("lastAccessTime"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DDLiveVideoEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final DDLiveVideoEntity obj = new DDLiveVideoEntity();
        // The stream must be positioned at the start of an object; the loop then consumes
        // name/value pairs until hasNext() reports the end of that object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("coursePid")) {
                // The null token must be consumed with skipValue before storing null; otherwise
                // the next nextName call would land on the null value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$coursePid(null);
                } else {
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$coursePid((String) reader.nextString());
                }
            } else if (name.equals("sectionPid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$sectionPid(null);
                } else {
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$sectionPid((String) reader.nextString());
                }
            } else if (name.equals("isListened")) {
                // For a non-null integer field a null is consumed and then rejected, so the
                // exception leaves reader just past the null, in the middle of the object.
                // Otherwise nextInt throws NumberFormatException when the literal cannot be read
                // exactly as an int, for example 3.5 or a value above Integer.MAX_VALUE.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isListened' to null.");
                } else {
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$isListened((int) reader.nextInt());
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$duration((long) reader.nextLong());
                }
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("currentPosition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currentPosition' to null.");
                } else {
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$currentPosition((int) reader.nextInt());
                }
            } else if (name.equals("videoType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'videoType' to null.");
                } else {
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$videoType((int) reader.nextInt());
                }
            } else if (name.equals("lastAccessTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastAccessTime' to null.");
                } else {
                    ((DDLiveVideoEntityRealmProxyInterface) obj).realmSet$lastAccessTime((long) reader.nextLong());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so the loop stays in step with the stream.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that reader is left just past this object, which a caller
        // reading a surrounding array relies on.
        reader.endObject();
        // The unmanaged obj reaches realm.a only after parsing has finished, so a parse failure
        // never passes a half-filled object to it.
        return realm.a(obj);
    }

    /**
     * Decides whether object needs copying into realm: a proxy whose proxyState.a() is non-null
     * and whose c differs from realm.c is rejected; one whose g() equals realm.g() is returned
     * itself; a source already in cache returns its earlier copy; anything else goes to copy along
     * with update.
     */
    public static DDLiveVideoEntity copyOrUpdate(Realm realm, DDLiveVideoEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        boolean isProxy = object instanceof RealmObjectProxy;
        if (isProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A null proxyState.a() skips both proxy checks, so such a proxy falls through to the
            // cache and copy steps like a plain object.
            if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (isProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An equal g() value, the same value equals and hashCode treat as the path, means no
            // new row is made and the caller gets the very same instance back.
            if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().g().equals(realm.g())) {
                return object;
            }
        }
        final BaseRealm.a_2 objectContext = (BaseRealm.a_2) BaseRealm.g_3.get();
        // The cache is consulted only after both proxy checks, so a rejected object throws even if
        // the map already holds an entry for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DDLiveVideoEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new object through realm.a with no excluded fields and copies the eight values
     * across through the interface accessors, so newObject may be a plain object or a proxy. The
     * cache entry is stored before the fields are copied, so a lookup of newObject in the same
     * map, during or after this call, yields this copy rather than a second one.
     */
    public static DDLiveVideoEntity copy(Realm realm, DDLiveVideoEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DDLiveVideoEntity) cachedRealmObject;
        }

        final List<String> excludeFields = Collections.emptyList();
        DDLiveVideoEntity realmObject = realm.a(DDLiveVideoEntity.class, false, excludeFields);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        DDLiveVideoEntityRealmProxyInterface realmObjectCopy = (DDLiveVideoEntityRealmProxyInterface) realmObject;
        DDLiveVideoEntityRealmProxyInterface realmObjectSource = (DDLiveVideoEntityRealmProxyInterface) newObject;
        realmObjectCopy.realmSet$coursePid(realmObjectSource.realmGet$coursePid());
        realmObjectCopy.realmSet$sectionPid(realmObjectSource.realmGet$sectionPid());
        realmObjectCopy.realmSet$isListened(realmObjectSource.realmGet$isListened());
        realmObjectCopy.realmSet$duration(realmObjectSource.realmGet$duration());
        realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectCopy.realmSet$currentPosition(realmObjectSource.realmGet$currentPosition());
        realmObjectCopy.realmSet$videoType(realmObjectSource.realmGet$videoType());
        realmObjectCopy.realmSet$lastAccessTime(realmObjectSource.realmGet$lastAccessTime());
        return realmObject;
    }

    /**
     * Writes one object as a new row through the native table calls and returns its row index. An
     * object already managed by a Realm whose g() equals realm.g() is not written again; its
     * current index is returned. A null string is skipped, so that cell keeps what the empty row
     * starts with, while every integer is written.
     */
    public static long insert(Realm realm, DDLiveVideoEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().g().equals(realm.g())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex();
        }
        Table table = realm.c(DDLiveVideoEntity.class);
        long tableNativePtr = table.a();
        DDLiveVideoEntityColumnInfo columnInfo = (DDLiveVideoEntityColumnInfo) realm.f.a(DDLiveVideoEntity.class);
        // The row is added and cached before any cell is set, so the cache maps object to its new
        // index even if a later set call fails.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$coursePid = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$coursePid();
        if (realmGet$coursePid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coursePidIndex, rowIndex, realmGet$coursePid, false);
        }
        String realmGet$sectionPid = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$sectionPid();
        if (realmGet$sectionPid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, realmGet$sectionPid, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isListenedIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$isListened(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$duration(), false);
        String realmGet$userId = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.currentPositionIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$currentPosition(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.videoTypeIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$videoType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastAccessTimeIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$lastAccessTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer and column info are fetched once for the whole
     * iterator. Objects already in cache, repeats within the iterator included, are skipped, and
     * same-Realm managed objects are recorded with their existing index instead of being copied.
     * Example: an iterator yielding a, b, a adds two rows, and cache maps a and b to them.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(DDLiveVideoEntity.class);
        long tableNativePtr = table.a();
        DDLiveVideoEntityColumnInfo columnInfo = (DDLiveVideoEntityColumnInfo) realm.f.a(DDLiveVideoEntity.class);
        DDLiveVideoEntity object = null;
        while (objects.hasNext()) {
            object = (DDLiveVideoEntity) objects.next();
            // The cast just above throws ClassCastException for any element that is not a
            // DDLiveVideoEntity, before this check runs.
            if(!cache.containsKey(object)) {
                // A managed object from the same Realm only gets its existing row index recorded;
                // no row is added for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().g().equals(realm.g())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$coursePid = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$coursePid();
                if (realmGet$coursePid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coursePidIndex, rowIndex, realmGet$coursePid, false);
                }
                String realmGet$sectionPid = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$sectionPid();
                if (realmGet$sectionPid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, realmGet$sectionPid, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isListenedIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$isListened(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$duration(), false);
                String realmGet$userId = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.currentPositionIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$currentPosition(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.videoTypeIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$videoType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastAccessTimeIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$lastAccessTime(), false);
            }
        }
    }

    /**
     * Same flow as the single-object insert, except that a null string is written as an explicit
     * null with nativeSetNull instead of being skipped, so every cell of the new row is set by
     * this call.
     */
    public static long insertOrUpdate(Realm realm, DDLiveVideoEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().g().equals(realm.g())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex();
        }
        Table table = realm.c(DDLiveVideoEntity.class);
        long tableNativePtr = table.a();
        DDLiveVideoEntityColumnInfo columnInfo = (DDLiveVideoEntityColumnInfo) realm.f.a(DDLiveVideoEntity.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$coursePid = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$coursePid();
        // The else branch writes the null explicitly, so the cell is set on every call whether or
        // not the string is present.
        if (realmGet$coursePid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coursePidIndex, rowIndex, realmGet$coursePid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coursePidIndex, rowIndex, false);
        }
        String realmGet$sectionPid = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$sectionPid();
        if (realmGet$sectionPid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, realmGet$sectionPid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isListenedIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$isListened(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$duration(), false);
        String realmGet$userId = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.currentPositionIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$currentPosition(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.videoTypeIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$videoType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastAccessTimeIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$lastAccessTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-Realm rules as the batch insert
     * and explicit nulls for null strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(DDLiveVideoEntity.class);
        long tableNativePtr = table.a();
        DDLiveVideoEntityColumnInfo columnInfo = (DDLiveVideoEntityColumnInfo) realm.f.a(DDLiveVideoEntity.class);
        DDLiveVideoEntity object = null;
        while (objects.hasNext()) {
            object = (DDLiveVideoEntity) objects.next();
            // Objects already in cache, repeats within the iterator included, are skipped, so each
            // distinct object gets at most one row per call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().g().equals(realm.g())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$coursePid = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$coursePid();
                if (realmGet$coursePid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coursePidIndex, rowIndex, realmGet$coursePid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coursePidIndex, rowIndex, false);
                }
                String realmGet$sectionPid = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$sectionPid();
                if (realmGet$sectionPid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, realmGet$sectionPid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.isListenedIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$isListened(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$duration(), false);
                String realmGet$userId = ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.currentPositionIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$currentPosition(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.videoTypeIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$videoType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastAccessTimeIndex, rowIndex, ((DDLiveVideoEntityRealmProxyInterface)object).realmGet$lastAccessTime(), false);
            }
        }
    }

    /**
     * Builds an unmanaged DDLiveVideoEntity holding the current values of realmObject, using cache
     * so that each source yields one copy within a call tree. Example with maxDepth 1: depth 2
     * returns null; a source cached at minDepth 3 and met again at depth 1 has its copy refilled
     * and minDepth lowered to 1, while meeting it at depth 3 or deeper returns the cached copy
     * untouched.
     */
    public static DDLiveVideoEntity createDetachedCopy(DDLiveVideoEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input and depths beyond maxDepth both give null rather than an exception.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DDLiveVideoEntity unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DDLiveVideoEntity)cachedObject.object;
            } else {
                unmanagedObject = (DDLiveVideoEntity)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new copy is cached with the depth at which it was first seen, before its fields
            // are filled in.
            unmanagedObject = new DDLiveVideoEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((DDLiveVideoEntityRealmProxyInterface) unmanagedObject).realmSet$coursePid(((DDLiveVideoEntityRealmProxyInterface) realmObject).realmGet$coursePid());
        ((DDLiveVideoEntityRealmProxyInterface) unmanagedObject).realmSet$sectionPid(((DDLiveVideoEntityRealmProxyInterface) realmObject).realmGet$sectionPid());
        ((DDLiveVideoEntityRealmProxyInterface) unmanagedObject).realmSet$isListened(((DDLiveVideoEntityRealmProxyInterface) realmObject).realmGet$isListened());
        ((DDLiveVideoEntityRealmProxyInterface) unmanagedObject).realmSet$duration(((DDLiveVideoEntityRealmProxyInterface) realmObject).realmGet$duration());
        ((DDLiveVideoEntityRealmProxyInterface) unmanagedObject).realmSet$userId(((DDLiveVideoEntityRealmProxyInterface) realmObject).realmGet$userId());
        ((DDLiveVideoEntityRealmProxyInterface) unmanagedObject).realmSet$currentPosition(((DDLiveVideoEntityRealmProxyInterface) realmObject).realmGet$currentPosition());
        ((DDLiveVideoEntityRealmProxyInterface) unmanagedObject).realmSet$videoType(((DDLiveVideoEntityRealmProxyInterface) realmObject).realmGet$videoType());
        ((DDLiveVideoEntityRealmProxyInterface) unmanagedObject).realmSet$lastAccessTime(((DDLiveVideoEntityRealmProxyInterface) realmObject).realmGet$lastAccessTime());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" without reading any column when o.isValid(this) is false. Otherwise
     * each field is listed as {name:value} in declaration order, with a null string printed as the
     * word null, e.g. DDLiveVideoEntity = [{coursePid:c1},{sectionPid:null},{isListened:1},...]. A
     * non-null string getter runs twice, once for the test and once for the value.
     */
    @Override
    public String toString() {
        if (!o.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DDLiveVideoEntity = [");
        stringBuilder.append("{coursePid:");
        stringBuilder.append(realmGet$coursePid() != null ? realmGet$coursePid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sectionPid:");
        stringBuilder.append(realmGet$sectionPid() != null ? realmGet$sectionPid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isListened:");
        stringBuilder.append(realmGet$isListened());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentPosition:");
        stringBuilder.append(realmGet$currentPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoType:");
        stringBuilder.append(realmGet$videoType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastAccessTime:");
        stringBuilder.append(realmGet$lastAccessTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Derives the hash from the Realm path, table name and row index, the same three values equals
     * compares, so equal proxies hash alike; field values play no part, so editing a field leaves
     * the hash unchanged. Example with both names null and row index 5: 17 becomes 527, then
     * 16337, then 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().g();
        String tableName = proxyState.b().getTable().j();
        long rowIndex = proxyState.b().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits the way Long.hashCode does: index 4294967299 (2^32 +
        // 3) gives 4294967299 ^ 1 = 4294967298, which narrows to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a Realm
     * with the same path; both name comparisons are null-safe.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain DDLiveVideoEntity never equals a proxy, even
        // when every field value is the same.
        if (o == null || getClass() != o.getClass()) return false;

        DDLiveVideoEntityRealmProxy aDDLiveVideoEntity = (DDLiveVideoEntityRealmProxy)o;

        String path = proxyState.a().g();
        String otherPath = aDDLiveVideoEntity.proxyState.a().g();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aDDLiveVideoEntity.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last: two different rows holding identical values are still
        // unequal.
        if (proxyState.b().getIndex() != aDDLiveVideoEntity.proxyState.b().getIndex()) return false;

        return true;
    }

}
