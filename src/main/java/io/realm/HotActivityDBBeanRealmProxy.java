/*
 * Maps the HotActivityDBBean model onto the table class_HotActivityDBBean, which has eight
 * columns: a string id used as the key column, six string columns and an integer time. Static
 * methods set up or check the schema and table, build objects from JSON, copy or upsert unmanaged
 * objects by id, write objects straight through native table calls and make detached copies. A
 * proxy instance's accessors read and write the Row from proxyState.b() at the positions held in
 * columnInfo. A proxy works only after realm$injectObjectContext has taken columnInfo and
 * proxyState from the context in BaseRealm.g_3, which copyOrUpdate and
 * createOrUpdateUsingJsonObject fill just before constructing one. The eight names appear in the
 * same order in FIELD_NAMES, the column info, createRealmObjectSchema and initTable, so a new
 * field must go into all of them and into validateTable's count of 8.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.quarizo.core.models.HotActivityDBBean;

import io.realm.exceptions.RealmException;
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
 * The proxy extends the model class, so it can be passed wherever a HotActivityDBBean is expected,
 * while its realmGet$ and realmSet$ methods go to the bound row through proxyState and columnInfo.
 */
@SuppressWarnings("all")
public class HotActivityDBBeanRealmProxy extends HotActivityDBBean
    implements RealmObjectProxy, HotActivityDBBeanRealmProxyInterface {

    /**
     * Holds the table position of each of the eight model columns, resolved by name once so that
     * accessors can address row cells by number; the same name-to-position pairs also go into the
     * map handed to setIndicesMap.
     */
    static final class HotActivityDBBeanColumnInfo extends io.realm.internal.b
        implements Cloneable {

        /**
         * Column positions found in the constructor; every accessor and insert method passes them
         * to row or native table calls, so they must come from the same table the row lives in.
         */
        public long idIndex;
        public long imageUrlIndex;
        public long titleIndex;
        public long contentIndex;
        public long jumpUrlIndex;
        public long createTimeIndex;
        public long buttonContentIndex;
        public long timeIndex;

        /**
         * Resolves each field through getValidColumnIndex under the class name HotActivityDBBean
         * and the given path, in FIELD_NAMES order, storing each result both in its field and in
         * the map.
         */
        HotActivityDBBeanColumnInfo(String path, Table table) {
            // Initial capacity 8, one slot per model field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.idIndex = getValidColumnIndex(path, table, "HotActivityDBBean", "id");
            indicesMap.put("id", this.idIndex);
            this.imageUrlIndex = getValidColumnIndex(path, table, "HotActivityDBBean", "imageUrl");
            indicesMap.put("imageUrl", this.imageUrlIndex);
            this.titleIndex = getValidColumnIndex(path, table, "HotActivityDBBean", "title");
            indicesMap.put("title", this.titleIndex);
            this.contentIndex = getValidColumnIndex(path, table, "HotActivityDBBean", "content");
            indicesMap.put("content", this.contentIndex);
            this.jumpUrlIndex = getValidColumnIndex(path, table, "HotActivityDBBean", "jumpUrl");
            indicesMap.put("jumpUrl", this.jumpUrlIndex);
            this.createTimeIndex = getValidColumnIndex(path, table, "HotActivityDBBean", "createTime");
            indicesMap.put("createTime", this.createTimeIndex);
            this.buttonContentIndex = getValidColumnIndex(path, table, "HotActivityDBBean", "buttonContent");
            indicesMap.put("buttonContent", this.buttonContentIndex);
            this.timeIndex = getValidColumnIndex(path, table, "HotActivityDBBean", "time");
            indicesMap.put("time", this.timeIndex);

            // Called only after all eight entries are in place, so the map passed on is complete.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every position in place from another instance rather than replacing this
         * object, so code already holding this column info sees the new positions; passing any
         * other subclass fails the cast with ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(io.realm.internal.b other) {
            final HotActivityDBBeanColumnInfo otherInfo = (HotActivityDBBeanColumnInfo) other;
            this.idIndex = otherInfo.idIndex;
            this.imageUrlIndex = otherInfo.imageUrlIndex;
            this.titleIndex = otherInfo.titleIndex;
            this.contentIndex = otherInfo.contentIndex;
            this.jumpUrlIndex = otherInfo.jumpUrlIndex;
            this.createTimeIndex = otherInfo.createTimeIndex;
            this.buttonContentIndex = otherInfo.buttonContentIndex;
            this.timeIndex = otherInfo.timeIndex;

            // The map is taken from the other object as its getIndicesMap returns it, keeping map
            // and fields in step.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the type returned by super.clone so callers get a HotActivityDBBeanColumnInfo
         * without a cast; the class implements Cloneable for this call.
         */
        @Override
        public final HotActivityDBBeanColumnInfo clone() {
            return (HotActivityDBBeanColumnInfo) super.clone();
        }

    }
    /**
     * Set only in realm$injectObjectContext; accessors take column positions from it, so injection
     * must happen before any get or set.
     */
    private HotActivityDBBeanColumnInfo columnInfo;
    /**
     * Built in realm$injectObjectContext; while it is null injection has not run, and every
     * accessor as well as hashCode and equals dereference it.
     */
    private l<HotActivityDBBean> proxyState;
    /**
     * Names of the eight persisted fields, in the same order as the columns initTable adds and the
     * column info constructor resolves.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("imageUrl");
        fieldNames.add("title");
        fieldNames.add("content");
        fieldNames.add("jumpUrl");
        fieldNames.add("createTime");
        fieldNames.add("buttonContent");
        fieldNames.add("time");
        // Made unmodifiable because getFieldNames hands out this one shared list; adding or
        // removing through it throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    HotActivityDBBeanRealmProxy() {
        proxyState.g();
    }

    /**
     * Binds this proxy to the object context that the creating code placed in BaseRealm.g_3 before
     * calling the constructor. The early return makes a second call a no-op, so the first context
     * taken is kept. columnInfo comes from the context first, then proxyState is built around this
     * instance and given four values from the context in a fixed order.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The cast expects a BaseRealm.a_2; copyOrUpdate and createOrUpdateUsingJsonObject call
        // objectContext.a(...) with the realm, row and column info right before constructing a
        // proxy and call objectContext.f() in a finally block afterwards, so injection has to fall
        // between those two calls.
        final BaseRealm.a_2 context = (BaseRealm.a_2) BaseRealm.g_3.get();
        this.columnInfo = (HotActivityDBBeanColumnInfo) context.c();
        this.proxyState = new l<HotActivityDBBean>(this);
        this.proxyState.a(context.a());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
        this.proxyState.a(context.e());
    }

    /**
     * Each getter first calls proxyState.a().e(), then reads the Row from proxyState.b() at the
     * column position in columnInfo; nothing is cached in the proxy, so every call reads the row
     * again.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.idIndex);
    }

    /**
     * id is the key column, so this setter never writes. When proxyState.f() is true the value is
     * ignored and the call returns; otherwise, after proxyState.a().e(), it always throws
     * RealmException. A managed object gets its id only when it is obtained, as copy does by
     * passing the id to realm.a.
     */
    public void realmSet$id(String value) {
        if (proxyState.f()) {
            return;
        }
                proxyState.a().e();
                throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$imageUrl() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.imageUrlIndex);
    }

    /**
     * Writes take one of two paths. When proxyState.f() is true, the write happens only if
     * proxyState.c() is also true, and goes through the row's table by column position and row
     * index; when c() is false the value is dropped without error. Otherwise proxyState.a().e()
     * runs first and the Row itself is set to null or to the string.
     */
    public void realmSet$imageUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                // Null uses the table overload that takes no value; both calls in this path pass
                // true as the last argument.
                row.getTable().a(columnInfo.imageUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.imageUrlIndex, row.getIndex(), value, true);
            return;
        }

        // The direct path, taken when proxyState.f() is false; e() runs before the row is touched,
        // as in every getter.
        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.imageUrlIndex);
            return;
        }
        proxyState.b().setString(columnInfo.imageUrlIndex, value);
    }

    /**
     * Reads titleIndex with the same steps as realmGet$imageUrl.
     */
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.titleIndex);
    }

    /**
     * Same two-path write as realmSet$imageUrl against titleIndex; a null clears the column in
     * either path.
     */
    public void realmSet$title(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.titleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.titleIndex);
            return;
        }
        proxyState.b().setString(columnInfo.titleIndex, value);
    }

    /**
     * Reads contentIndex; a null stored value comes back as whatever getString returns for it.
     */
    @SuppressWarnings("cast")
    public String realmGet$content() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.contentIndex);
    }

    /**
     * Same gating on proxyState.f() and c() as the other string setters, writing to contentIndex.
     */
    public void realmSet$content(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.contentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.contentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.contentIndex);
            return;
        }
        proxyState.b().setString(columnInfo.contentIndex, value);
    }

    /**
     * Reads jumpUrlIndex with the usual e() call before the row read.
     */
    @SuppressWarnings("cast")
    public String realmGet$jumpUrl() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.jumpUrlIndex);
    }

    /**
     * Same two-path write against jumpUrlIndex; in the f() path a false c() drops the value.
     */
    public void realmSet$jumpUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.jumpUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.jumpUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.jumpUrlIndex);
            return;
        }
        proxyState.b().setString(columnInfo.jumpUrlIndex, value);
    }

    /**
     * createTime is stored in a STRING column, not a numeric one, and is returned exactly as the
     * row holds it.
     */
    @SuppressWarnings("cast")
    public String realmGet$createTime() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.createTimeIndex);
    }

    /**
     * Same two-path write against createTimeIndex; the value is stored as a string with no
     * parsing.
     */
    public void realmSet$createTime(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.createTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.createTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.createTimeIndex);
            return;
        }
        proxyState.b().setString(columnInfo.createTimeIndex, value);
    }

    /**
     * Reads buttonContentIndex in the same way as the other string getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$buttonContent() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.buttonContentIndex);
    }

    /**
     * Same two-path write against buttonContentIndex, with null routed to the value-less table
     * call or to setNull.
     */
    public void realmSet$buttonContent(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.buttonContentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.buttonContentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().setNull(columnInfo.buttonContentIndex);
            return;
        }
        proxyState.b().setString(columnInfo.buttonContentIndex, value);
    }

    /**
     * time is read as a primitive long with getLong; validateTable requires the column to be
     * INTEGER and table.a(timeIndex) to be false, so there is no null branch here.
     */
    @SuppressWarnings("cast")
    public long realmGet$time() {
        proxyState.a().e();
        return (long) proxyState.b().getLong(columnInfo.timeIndex);
    }

    /**
     * Takes a primitive long, so unlike the string setters there is no null branch; the gating on
     * proxyState.f() and c() is the same.
     */
    public void realmSet$time(long value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = this.proxyState.b();
            row.getTable().a(columnInfo.timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().setLong(columnInfo.timeIndex, value);
    }

    /**
     * When realmSchema.c returns false for HotActivityDBBean, takes realmSchema.b(...) and adds
     * the eight properties in column order; otherwise returns realmSchema.a(...) untouched, so a
     * repeat call adds nothing. Of the three boolean arguments, id alone sets the first two and
     * time alone sets the last, the same split seen in initTable where only id gets table.i and
     * table.b and only time is added with false.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("HotActivityDBBean")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("HotActivityDBBean");
            realmObjectSchema.a(new Property("id", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.a(new Property("imageUrl", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("title", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("content", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("jumpUrl", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("createTime", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("buttonContent", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("time", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.a("HotActivityDBBean");
    }

    /**
     * When sharedRealm.a returns false for class_HotActivityDBBean, takes sharedRealm.b(...) and
     * adds the columns in FIELD_NAMES order, passing true for the seven string columns and false
     * for time. Otherwise the result of sharedRealm.b is returned with no column check; comparing
     * an existing table with the model is left to validateTable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_HotActivityDBBean")) {
            Table table = sharedRealm.b("class_HotActivityDBBean");
            table.a(RealmFieldType.STRING, "id", true);
            table.a(RealmFieldType.STRING, "imageUrl", true);
            table.a(RealmFieldType.STRING, "title", true);
            table.a(RealmFieldType.STRING, "content", true);
            table.a(RealmFieldType.STRING, "jumpUrl", true);
            table.a(RealmFieldType.STRING, "createTime", true);
            table.a(RealmFieldType.STRING, "buttonContent", true);
            table.a(RealmFieldType.INTEGER, "time", false);
            // Both calls target id and come after every column has been added, so table.a("id")
            // can resolve that column.
            table.i(table.a("id"));
            table.b("id");
            return table;
        }
        return sharedRealm.b("class_HotActivityDBBean");
    }

    /**
     * Compares an existing table with the model and returns freshly resolved column positions,
     * throwing RealmMigrationNeededException at the first mismatch. Checks run in a fixed order:
     * the table exists, the column count, the key column, then for each field its presence, its
     * type and the result of table.a on its position.
     */
    public static HotActivityDBBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_HotActivityDBBean")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'HotActivityDBBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_HotActivityDBBean");
        final long columnCount = table.c();
        // Fewer than 8 columns always throws. More than 8 throws unless allowExtraColumns is true,
        // in which case it only logs: with 10 columns and extras allowed the message reads
        // expected 8 but was 10 and checking continues.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Name-to-type map over every column, so later checks find a field by name wherever it
        // sits; extra columns land here too but are never looked at.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Built before the per-field checks because those checks pass its positions to table.a.
        final HotActivityDBBeanColumnInfo columnInfo = new HotActivityDBBeanColumnInfo(sharedRealm.h(), table);

        // table.f() must be true, and table.e() must equal the position resolved for id; the same
        // table.e() is used as the key column by the lookups in createOrUpdateUsingJsonObject,
        // copyOrUpdate and the insert methods.
        if (!table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        }
        if (table.e() != columnInfo.idIndex) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key annotation definition was changed, from field " + table.b(table.e()) + " to field id");
        }
        // The id checks mirror initTable: a STRING column whose table.a result is true, and
        // table.k true for the same position that initTable passed to table.i.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'id' in existing Realm file.");
        }
        if (!table.a(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "@PrimaryKey field 'id' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.k(table.a("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each of the six string fields must be present, be STRING and give true from table.a; a
        // missing field throws before its type is read, since columnTypes.get would return null
        // for it.
        if (!columnTypes.containsKey("imageUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'imageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'imageUrl' in existing Realm file.");
        }
        if (!table.a(columnInfo.imageUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'imageUrl' is required. Either set @Required to field 'imageUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.a(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("content")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("content") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'content' in existing Realm file.");
        }
        if (!table.a(columnInfo.contentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'content' is required. Either set @Required to field 'content' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("jumpUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'jumpUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("jumpUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'jumpUrl' in existing Realm file.");
        }
        if (!table.a(columnInfo.jumpUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'jumpUrl' is required. Either set @Required to field 'jumpUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("createTime")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'createTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("createTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'createTime' in existing Realm file.");
        }
        if (!table.a(columnInfo.createTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'createTime' is required. Either set @Required to field 'createTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buttonContent")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'buttonContent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buttonContent") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'buttonContent' in existing Realm file.");
        }
        if (!table.a(columnInfo.buttonContentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'buttonContent' is required. Either set @Required to field 'buttonContent' or migrate using RealmObjectSchema.setNullable().");
        }
        // time is checked last and is the one field required to give false from table.a, matching
        // the primitive long accessors.
        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'time' in existing Realm file.");
        }
        if (table.a(columnInfo.timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'time' does support null values in the existing Realm file. Use corresponding boxed type for field 'time' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed object from a JSONObject. With update true it first looks for a
     * row with the same id; when none matches, or update is false, the object comes from realm.a
     * with the id from the JSON. Only keys present in the JSON are written, so on a matched row
     * any absent key keeps its stored value.
     */
    @SuppressWarnings("cast")
    public static HotActivityDBBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Always empty, so realm.a receives an empty exclusion list.
        final List<String> excludeFields = Collections.emptyList();
        HotActivityDBBean obj = null;
        if (update) {
            Table table = realm.c(HotActivityDBBean.class);
            long pkColumnIndex = table.e();
            // -1 is the no-match result tested after either lookup.
            long rowIndex = -1L;
            // org.json's isNull is true both for a JSON null and for a missing key, so a JSON
            // object without id looks up the null key through table.l; if that finds no row, the
            // branch below then throws because the key is absent.
            if (json.isNull("id")) {
                rowIndex = table.l(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                // The context is filled with the matched row just before the proxy is constructed
                // so realm$injectObjectContext picks it up; objectContext.f() in finally runs even
                // when construction throws.
                final BaseRealm.a_2 objectContext = (BaseRealm.a_2) BaseRealm.g_3.get();
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.f.a(HotActivityDBBean.class), false, Collections.<String> emptyList());
                    obj = new HotActivityDBBeanRealmProxy();
                } finally {
                    objectContext.f();
                }
            }
        }
        // Reached when update is false or no row matched. A present id key holding null passes
        // null to realm.a; a missing key throws IllegalArgumentException.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (HotActivityDBBeanRealmProxy) realm.a(HotActivityDBBean.class, null, true, excludeFields);
                } else {
                    obj = (HotActivityDBBeanRealmProxy) realm.a(HotActivityDBBean.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each string key is applied only when present; a JSON null goes to the proxy setter as
        // null.
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$imageUrl(null);
            } else {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$content(null);
            } else {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$content((String) json.getString("content"));
            }
        }
        if (json.has("jumpUrl")) {
            if (json.isNull("jumpUrl")) {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$jumpUrl(null);
            } else {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$jumpUrl((String) json.getString("jumpUrl"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$createTime(null);
            } else {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$createTime((String) json.getString("createTime"));
            }
        }
        if (json.has("buttonContent")) {
            if (json.isNull("buttonContent")) {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$buttonContent(null);
            } else {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$buttonContent((String) json.getString("buttonContent"));
            }
        }
        // A null time throws IllegalArgumentException, but the string fields above have already
        // been written through the setters by then.
        if (json.has("time")) {
            if (json.isNull("time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'time' to null.");
            } else {
                ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$time((long) json.getLong("time"));
            }
        }
        // Either a proxy for the matched row or the object returned by realm.a.
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged HotActivityDBBean, then hands it to realm.a and
     * returns that call's result rather than obj. Keys may come in any order and unknown keys are
     * skipped. TargetApi(11) marks the use of android.util.JsonReader, which arrived in API level
     * 11.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static HotActivityDBBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain HotActivityDBBean, not a proxy, so realmSet$id below runs the model's own
        // setter and not the proxy version that throws.
        final HotActivityDBBean obj = new HotActivityDBBean();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token is consumed with skipValue before null is stored; otherwise the
                // reader would still be on the value when nextName is called for the next key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // Set for a null id as well, so only a missing key fails the final check.
                jsonHasPrimaryKey = true;
            }  else if (name.equals("imageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$imageUrl(null);
                } else {
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$imageUrl((String) reader.nextString());
                }
            }  else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$title(null);
                } else {
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                }
            }  else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$content(null);
                } else {
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$content((String) reader.nextString());
                }
            }  else if (name.equals("jumpUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$jumpUrl(null);
                } else {
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$jumpUrl((String) reader.nextString());
                }
            }  else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$createTime(null);
                } else {
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$createTime((String) reader.nextString());
                }
            }  else if (name.equals("buttonContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$buttonContent(null);
                } else {
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$buttonContent((String) reader.nextString());
                }
            }  else if (name.equals("time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before throwing, though the call fails either way and
                    // nothing reaches realm.a.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'time' to null.");
                } else {
                    ((HotActivityDBBeanRealmProxyInterface) obj).realmSet$time((long) reader.nextLong());
                }
            } else {
                // An unknown key has its whole value skipped, nested objects or arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, since the id key may come last.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.a(obj);
    }

    /**
     * Returns a managed HotActivityDBBean in realm for object. A proxy whose proxyState.a().c
     * differs from realm.c is rejected with IllegalArgumentException, and a proxy whose realm has
     * the same g() as realm is returned as is. Otherwise the cache is consulted, and with update
     * true the row with the same id is looked up: on a match update overwrites its fields, and on
     * no match, or with update false, copy makes the object.
     */
    public static HotActivityDBBean copyOrUpdate(Realm realm, HotActivityDBBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Runs before the same-realm return below, so a proxy whose c differs throws even
            // where g() would match.
            if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().g().equals(realm.g())) {
                return object;
            }
        }
        // Fetched before the cache check but used only when a matching row is found.
        final BaseRealm.a_2 objectContext = (BaseRealm.a_2) BaseRealm.g_3.get();
        // The cache maps each source object to the managed object made for it, so a source met
        // twice in one operation yields one managed object.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HotActivityDBBean) cachedRealmObject;
        }
        HotActivityDBBean realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(HotActivityDBBean.class);
            long pkColumnIndex = table.e();
            String primaryKeyValue = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$id();
            long rowIndex = -1L;
            if (primaryKeyValue == null) {
                rowIndex = table.l(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, primaryKeyValue);
            }
            // Example: update true and id "a" with no row for it leaves rowIndex at -1, sets
            // canUpdate false, and the object goes through copy instead.
            if (rowIndex != -1L) {
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.f.a(HotActivityDBBean.class), false, Collections.<String> emptyList());
                    realmObject = new HotActivityDBBeanRealmProxy();
                    // Cached before update copies the fields, just as copy caches before filling.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                canUpdate = false;
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * The managed object comes from realm.a given the source's id, then the other seven fields are
     * copied, nulls included; id is never passed through realmSet$id, since the proxy setter would
     * throw.
     */
    public static HotActivityDBBean copy(Realm realm, HotActivityDBBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HotActivityDBBean) cachedRealmObject;
        } else {
            HotActivityDBBean realmObject = (HotActivityDBBean) realm.a(HotActivityDBBean.class, ((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // The cache entry exists before any field is copied, so newObject already maps to this
            // managed object while filling is in progress.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$imageUrl(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$imageUrl());
            ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$title(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$title());
            ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$content(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$content());
            ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$jumpUrl(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$jumpUrl());
            ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$createTime(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$createTime());
            ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$buttonContent(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$buttonContent());
            ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$time(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$time());
            return realmObject;
        }
    }

    /**
     * Writes one object straight through native table calls, without building a proxy, and returns
     * its row index. A proxy whose proxyState.a() is non-null and has the same g() as realm is not
     * written; its row index from proxyState.b() is returned instead. Otherwise null string fields
     * are left unwritten and time is always written.
     */
    public static long insert(Realm realm, HotActivityDBBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().g().equals(realm.g())) {
                return proxy.realmGet$proxyState().b().getIndex();
            }
        }
        Table table = realm.c(HotActivityDBBean.class);
        // The native pointer and column info are resolved once and reused for every write below.
        long tableNativePtr = table.a();
        HotActivityDBBeanColumnInfo columnInfo = (HotActivityDBBeanColumnInfo) realm.f.a(HotActivityDBBean.class);
        long pkColumnIndex = table.e();
        String primaryKeyValue = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // With no row holding the key, the row index comes from table.a(primaryKeyValue, false);
        // with a match, Table.b is called with the key.
        if (rowIndex == -1L) {
            rowIndex = table.a(primaryKeyValue, false);
        } else {
            Table.b((Object) primaryKeyValue);
        }
        // Records the row index for this object; the batch form checks the same map to skip
        // objects it has already handled.
        cache.put(object, rowIndex);
        String realmGet$imageUrl = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$imageUrl();
        // A null string is not written, so the cell keeps whatever the row held; insertOrUpdate
        // writes null explicitly instead.
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        }
        String realmGet$title = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$content = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        }
        String realmGet$jumpUrl = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$jumpUrl();
        if (realmGet$jumpUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jumpUrlIndex, rowIndex, realmGet$jumpUrl, false);
        }
        String realmGet$createTime = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime, false);
        }
        String realmGet$buttonContent = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$buttonContent();
        if (realmGet$buttonContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonContentIndex, rowIndex, realmGet$buttonContent, false);
        }
        // time is a primitive and is written for every object that gets this far.
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((HotActivityDBBeanRealmProxyInterface) object).realmGet$time(), false);
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, with table, native pointer, column info and key
     * column resolved once before the loop. Objects already in cache are skipped, so one listed
     * twice is written once. Every element is cast to HotActivityDBBean, so any other model type
     * in the iterator throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(HotActivityDBBean.class);
        long tableNativePtr = table.a();
        HotActivityDBBeanColumnInfo columnInfo = (HotActivityDBBeanColumnInfo) realm.f.a(HotActivityDBBean.class);
        long pkColumnIndex = table.e();
        HotActivityDBBean object = null;
        while (objects.hasNext()) {
            object = (HotActivityDBBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().g().equals(realm.g())) {
                        // A proxy from the same realm is only recorded with its row index and not
                        // written.
                        cache.put(object, proxy.realmGet$proxyState().b().getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = table.a(primaryKeyValue, false);
                } else {
                    Table.b((Object) primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$imageUrl = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
                }
                String realmGet$title = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }
                String realmGet$content = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                }
                String realmGet$jumpUrl = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$jumpUrl();
                if (realmGet$jumpUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jumpUrlIndex, rowIndex, realmGet$jumpUrl, false);
                }
                String realmGet$createTime = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$createTime();
                if (realmGet$createTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime, false);
                }
                String realmGet$buttonContent = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$buttonContent();
                if (realmGet$buttonContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttonContentIndex, rowIndex, realmGet$buttonContent, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((HotActivityDBBeanRealmProxyInterface)object).realmGet$time(), false);
            }
        }
    }

    /**
     * Like insert, but a matching row is reused without calling Table.b, and null string fields
     * are written as null. Example: a stored row with title "x" and an object whose title is null
     * ends with a null title here, whereas insert would not write that column.
     */
    public static long insertOrUpdate(Realm realm, HotActivityDBBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().g().equals(realm.g())) {
                return proxy.realmGet$proxyState().b().getIndex();
            }
        }
        Table table = realm.c(HotActivityDBBean.class);
        long tableNativePtr = table.a();
        HotActivityDBBeanColumnInfo columnInfo = (HotActivityDBBeanColumnInfo) realm.f.a(HotActivityDBBean.class);
        long pkColumnIndex = table.e();
        String primaryKeyValue = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // On no match the row index comes from table.a(primaryKeyValue, false); a match needs no
        // further step before the writes.
        if (rowIndex == -1L) {
            rowIndex = table.a(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$imageUrl = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            // Explicit null so every string cell of the row ends up equal to the object's field.
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
        }
        String realmGet$title = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$content = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        String realmGet$jumpUrl = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$jumpUrl();
        if (realmGet$jumpUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jumpUrlIndex, rowIndex, realmGet$jumpUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jumpUrlIndex, rowIndex, false);
        }
        String realmGet$createTime = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
        }
        String realmGet$buttonContent = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$buttonContent();
        if (realmGet$buttonContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonContentIndex, rowIndex, realmGet$buttonContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buttonContentIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((HotActivityDBBeanRealmProxyInterface) object).realmGet$time(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-realm shortcut as the
     * batch insert and the same null-writing rule as the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(HotActivityDBBean.class);
        long tableNativePtr = table.a();
        HotActivityDBBeanColumnInfo columnInfo = (HotActivityDBBeanColumnInfo) realm.f.a(HotActivityDBBean.class);
        long pkColumnIndex = table.e();
        HotActivityDBBean object = null;
        while (objects.hasNext()) {
            object = (HotActivityDBBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().a() != null && proxy.realmGet$proxyState().a().g().equals(realm.g())) {
                        cache.put(object, proxy.realmGet$proxyState().b().getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = ((HotActivityDBBeanRealmProxyInterface) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = table.a(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$imageUrl = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
                }
                String realmGet$title = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$content = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
                }
                String realmGet$jumpUrl = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$jumpUrl();
                if (realmGet$jumpUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jumpUrlIndex, rowIndex, realmGet$jumpUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jumpUrlIndex, rowIndex, false);
                }
                String realmGet$createTime = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$createTime();
                if (realmGet$createTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
                }
                String realmGet$buttonContent = ((HotActivityDBBeanRealmProxyInterface)object).realmGet$buttonContent();
                if (realmGet$buttonContent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttonContentIndex, rowIndex, realmGet$buttonContent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buttonContentIndex, rowIndex, false);
                }
                // time is written for every object not skipped by the cache or the same-realm
                // shortcut.
                Table.nativeSetLong(tableNativePtr, columnInfo.timeIndex, rowIndex, ((HotActivityDBBeanRealmProxyInterface)object).realmGet$time(), false);
            }
        }
    }

    /**
     * Builds an unmanaged HotActivityDBBean holding the values of realmObject, returning null when
     * realmObject is null or currentDepth exceeds maxDepth. Cache lookups go through the key's
     * equals and hashCode; for HotActivityDBBeanRealmProxy keys these compare realm, table and
     * row, so two proxies of one row share one copy.
     */
    public static HotActivityDBBean createDetachedCopy(HotActivityDBBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HotActivityDBBean unmanagedObject;
        // Example: first reached at depth 2, so minDepth is 2; a later visit at depth 1 reuses the
        // same unmanaged instance, lowers minDepth to 1 and copies the fields again, while a visit
        // at depth 3 returns the cached copy at once.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (HotActivityDBBean)cachedObject.object;
            }
            unmanagedObject = (HotActivityDBBean)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A plain HotActivityDBBean, so the id setter used below is the model's own and not
            // the proxy's throwing one.
            unmanagedObject = new HotActivityDBBean();
            // Cached before the fields are copied, recording the depth at which this copy was
            // first made.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((HotActivityDBBeanRealmProxyInterface) unmanagedObject).realmSet$id(((HotActivityDBBeanRealmProxyInterface) realmObject).realmGet$id());
        ((HotActivityDBBeanRealmProxyInterface) unmanagedObject).realmSet$imageUrl(((HotActivityDBBeanRealmProxyInterface) realmObject).realmGet$imageUrl());
        ((HotActivityDBBeanRealmProxyInterface) unmanagedObject).realmSet$title(((HotActivityDBBeanRealmProxyInterface) realmObject).realmGet$title());
        ((HotActivityDBBeanRealmProxyInterface) unmanagedObject).realmSet$content(((HotActivityDBBeanRealmProxyInterface) realmObject).realmGet$content());
        ((HotActivityDBBeanRealmProxyInterface) unmanagedObject).realmSet$jumpUrl(((HotActivityDBBeanRealmProxyInterface) realmObject).realmGet$jumpUrl());
        ((HotActivityDBBeanRealmProxyInterface) unmanagedObject).realmSet$createTime(((HotActivityDBBeanRealmProxyInterface) realmObject).realmGet$createTime());
        ((HotActivityDBBeanRealmProxyInterface) unmanagedObject).realmSet$buttonContent(((HotActivityDBBeanRealmProxyInterface) realmObject).realmGet$buttonContent());
        ((HotActivityDBBeanRealmProxyInterface) unmanagedObject).realmSet$time(((HotActivityDBBeanRealmProxyInterface) realmObject).realmGet$time());
        return unmanagedObject;
    }

    /**
     * Overwrites seven fields of the managed realmObject with the values of newObject, nulls
     * included, through the proxy setters. id is left alone: copyOrUpdate found the row by that
     * id, and the proxy's id setter would throw.
     */
    static HotActivityDBBean update(Realm realm, HotActivityDBBean realmObject, HotActivityDBBean newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$imageUrl(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$imageUrl());
        ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$title(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$title());
        ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$content(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$content());
        ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$jumpUrl(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$jumpUrl());
        ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$createTime(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$createTime());
        ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$buttonContent(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$buttonContent());
        ((HotActivityDBBeanRealmProxyInterface) realmObject).realmSet$time(((HotActivityDBBeanRealmProxyInterface) newObject).realmGet$time());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when o.isValid(this) is false, before any column is read. Otherwise
     * lists the fields in FIELD_NAMES order and prints null strings as the text null; id a, title
     * x and time 5 with the rest null give HotActivityDBBean =
     * [{id:a},{imageUrl:null},{title:x},{content:null},{jumpUrl:null},{createTime:null},{buttonContent:null},{time:5}].
     * Each non-null string getter runs twice, once for the test and once for the append.
     */
    @Override
    public String toString() {
        if (!o.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HotActivityDBBean = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jumpUrl:");
        stringBuilder.append(realmGet$jumpUrl() != null ? realmGet$jumpUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime() != null ? realmGet$createTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buttonContent:");
        stringBuilder.append(realmGet$buttonContent() != null ? realmGet$buttonContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the field as it stands, which is null until realm$injectObjectContext has run.
     */
    @Override
    public l realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its values: the g() string of proxyState.a(), the j() string
     * of the row's table and the row index, combined with the usual 17 and 31 multipliers. The
     * index is folded to an int by XOR of its high and low 32 bits; for index 5 that gives 5.
     * equals compares the same three parts, so the two agree.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().g();
        String tableName = proxyState.b().getTable().j();
        long rowIndex = proxyState.b().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when their g() strings, table j() strings and row indices all match,
     * whatever their field values. getClass must match exactly, so a plain HotActivityDBBean never
     * equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HotActivityDBBeanRealmProxy aHotActivityDBBean = (HotActivityDBBeanRealmProxy)o;

        String path = proxyState.a().g();
        String otherPath = aHotActivityDBBean.proxyState.a().g();
        // Null-safe: two null paths count as equal, a single null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aHotActivityDBBean.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last; all three parts must match for true.
        if (proxyState.b().getIndex() != aHotActivityDBBean.proxyState.b().getIndex()) return false;

        return true;
    }

    /**
     * The same name that initTable and validateTable pass to sharedRealm: class_ followed by the
     * model class name.
     */
    public static String getTableName() {
        return "class_HotActivityDBBean";
    }
}
