/*
 * Binds the RouterProductEntity model to a two-column table named class_RouterProductEntity,
 * holding a string productId and an integer hasBuy. The static methods define and check that
 * table, build objects from JSON, and copy or write plain objects into it, using the column
 * indices held in RouterProductEntityColumnInfo. Instances act as managed objects whose getters
 * and setters read and write their row through proxyState. realm$injectObjectContext fills
 * proxyState from the context object obtained from BaseRealm.g_3, and it must run before any
 * accessor, toString, hashCode or equals is used. Equality and hashing depend on the realm path,
 * table name and row index, not on field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.quarizo.core.models.RouterProductEntity;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.RealmObjectProxy;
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

public class RouterProductEntityRealmProxy extends RouterProductEntity
    implements RealmObjectProxy, RouterProductEntityRealmProxyInterface {

    /**
     * Holds one column index per model field, looked up by field name in an existing table, plus
     * the same name-to-index pairs as a map passed to setIndicesMap.
     */
    static final class RouterProductEntityColumnInfo extends io.realm.internal.b
        implements Cloneable {

        public long productIdIndex;
        public long hasBuyIndex;

        /**
         * Both indices are resolved against the table named RouterProductEntity by field name. The
         * map is sized for exactly the two fields and receives the same values as the public index
         * fields.
         */
        RouterProductEntityColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.productIdIndex = getValidColumnIndex(path, table, "RouterProductEntity", "productId");
            indicesMap.put("productId", this.productIdIndex);
            this.hasBuyIndex = getValidColumnIndex(path, table, "RouterProductEntity", "hasBuy");
            indicesMap.put("hasBuy", this.hasBuyIndex);

            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(io.realm.internal.b other) {
            final RouterProductEntityColumnInfo otherInfo = (RouterProductEntityColumnInfo) other;
            this.productIdIndex = otherInfo.productIdIndex;
            this.hasBuyIndex = otherInfo.hasBuyIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final RouterProductEntityColumnInfo clone() {
            return (RouterProductEntityColumnInfo) super.clone();
        }

    }
    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    private RouterProductEntityColumnInfo columnInfo;
    private l<RouterProductEntity> proxyState;
    /**
     * Column names in the order used by createRealmObjectSchema and initTable. The list is
     * unmodifiable, so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("productId");
        fieldNames.add("hasBuy");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    RouterProductEntityRealmProxy() {
        proxyState.g();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.a_2 context = (BaseRealm.a_2) BaseRealm.g_3.get();
        this.columnInfo = (RouterProductEntityColumnInfo) context.c();
        this.proxyState = new l<RouterProductEntity>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    public String realmGet$productId() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.productIdIndex);
    }

    /**
     * Two write paths are chosen by proxyState.f(). The first writes through the row's table and
     * silently does nothing when proxyState.c() is false. The second calls proxyState.a().e() and
     * then writes the row directly. In both paths a null value becomes a null cell instead of a
     * string.
     */
    public void realmSet$productId(String value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.b();
            if (value == null) {
                row.getTable().a(columnInfo.productIdIndex, row.getIndex(), true);
                return;
            }

            row.getTable().a(columnInfo.productIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.productIdIndex);
                return;
            }

            proxyState.b().setString(columnInfo.productIdIndex, value);
        }
    }

    /**
     * The column holds a long, and the cast keeps only the low 32 bits, so a stored 4294967297
     * reads back as 1.
     */
    public int realmGet$hasBuy() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.hasBuyIndex);
    }

    /**
     * The int is widened to long, so every int value is stored exactly.
     */
    public void realmSet$hasBuy(int value) {
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }

            final io.realm.internal.Row row = proxyState.b();
            row.getTable().a(columnInfo.hasBuyIndex, row.getIndex(), (long) value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.hasBuyIndex, (long) value);
        }
    }

    /**
     * When the class is already in the schema, its existing entry is returned unchanged, so
     * repeated calls do not add the two properties again.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("RouterProductEntity")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("RouterProductEntity");
            realmObjectSchema.a(new Property("productId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("hasBuy", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.a("RouterProductEntity");
    }

    /**
     * Creates the table with productId first and hasBuy second, matching FIELD_NAMES, or returns
     * the existing table without checking its columns.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_RouterProductEntity")) {
            Table table = sharedRealm.b("class_RouterProductEntity");
            table.a(RealmFieldType.STRING, "productId", true);
            table.a(RealmFieldType.INTEGER, "hasBuy", false);
            table.b("");
            return table;
        }
        return sharedRealm.b("class_RouterProductEntity");
    }

    /**
     * Checks run in a fixed order: the class must exist, then the column count, then the primary
     * key, then each field's presence, type and nullability. Any mismatch throws
     * RealmMigrationNeededException. For example, 3 columns with allowExtraColumns true are only
     * logged and validation continues, while 1 column always throws.
     */
    public static RouterProductEntityColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.a("class_RouterProductEntity")) {
            Table table = sharedRealm.b("class_RouterProductEntity");
            final long columnCount = table.c();
            if (columnCount != 2) {
                if (columnCount < 2) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected 2 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.a("Field count is more than expected - expected 2 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected 2 but was " + columnCount);
                }
            }
            // The name-to-type map covers every column, including extra ones, so lookups by field
            // name work whatever the column order.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.b(i), table.c(i));
            }

            final RouterProductEntityColumnInfo columnInfo = new RouterProductEntityColumnInfo(sharedRealm.h(), table);

            // The model declares no primary key, so a true result from table.f() is reported as a
            // key that is still present in the file.
            if (table.f()) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.b(table.e()) + " was removed.");
            }
            if (!columnTypes.containsKey("productId")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'productId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("productId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'productId' in existing Realm file.");
            }
            // productId is rejected when table.a returns false for its column, while hasBuy below
            // is rejected when it returns true. The two fields therefore need opposite answers
            // from the same check.
            if (!table.a(columnInfo.productIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'productId' is required. Either set @Required to field 'productId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("hasBuy")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'hasBuy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("hasBuy") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'hasBuy' in existing Realm file.");
            }
            if (table.a(columnInfo.hasBuyIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'hasBuy' does support null values in the existing Realm file. Use corresponding boxed type for field 'hasBuy' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        }
        throw new RealmMigrationNeededException(sharedRealm.h(), "The 'RouterProductEntity' class is missing from the schema for this Realm.");
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always starts from a new object created by realm.a. A key missing from the JSON leaves that
     * field as created. An explicit null productId is stored as null. A null hasBuy throws
     * IllegalArgumentException, and a non-numeric hasBuy makes getInt throw JSONException.
     */
    @SuppressWarnings("cast")
    public static RouterProductEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final RouterProductEntity obj = realm.a(RouterProductEntity.class, true, Collections.<String> emptyList());
        if (json.has("productId")) {
            if (json.isNull("productId")) {
                ((RouterProductEntityRealmProxyInterface) obj).realmSet$productId(null);
            } else {
                ((RouterProductEntityRealmProxyInterface) obj).realmSet$productId((java.lang.String) json.getString("productId"));
            }
        }
        if (json.has("hasBuy")) {
            if (json.isNull("hasBuy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasBuy' to null.");
            } else {
                ((RouterProductEntityRealmProxyInterface) obj).realmSet$hasBuy((int) json.getInt("hasBuy"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain RouterProductEntity first and hands it to realm.a only after the whole object
     * is read. Unknown keys are skipped, so {"productId":"p1","x":5,"hasBuy":1} yields productId
     * p1 and hasBuy 1. A null hasBuy is consumed and then throws, leaving the reader inside the
     * object.
     */
    @TargetApi(11)
    public static RouterProductEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final RouterProductEntity obj = new RouterProductEntity();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("productId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RouterProductEntityRealmProxyInterface) obj).realmSet$productId(null);
                } else {
                    ((RouterProductEntityRealmProxyInterface) obj).realmSet$productId((java.lang.String) reader.nextString());
                }
            } else if (name.equals("hasBuy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hasBuy' to null.");
                } else {
                    ((RouterProductEntityRealmProxyInterface) obj).realmSet$hasBuy((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.a(obj);
    }

    /**
     * Rejects a proxy whose realm's c field differs from this realm's. It returns a proxy
     * unchanged when its realm path equals this realm's. Otherwise it returns the cached copy for
     * this source, or a fresh copy made by copy.
     */
    public static RouterProductEntity copyOrUpdate(Realm realm, RouterProductEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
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
        final BaseRealm.a_2 context = (BaseRealm.a_2) BaseRealm.g_3.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RouterProductEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The new object is put in the cache before its fields are set, so a later request for the
     * same source gets this same instance instead of a second row.
     */
    public static RouterProductEntity copy(Realm realm, RouterProductEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RouterProductEntity) cachedRealmObject;
        } else {
            RouterProductEntity realmObject = realm.a(RouterProductEntity.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RouterProductEntityRealmProxyInterface) realmObject).realmSet$productId(((RouterProductEntityRealmProxyInterface) newObject).realmGet$productId());
            ((RouterProductEntityRealmProxyInterface) realmObject).realmSet$hasBuy(((RouterProductEntityRealmProxyInterface) newObject).realmGet$hasBuy());
            return realmObject;
        }
    }

    /**
     * A proxy already in this realm returns its own row index without writing. Otherwise one row
     * is appended and recorded in the cache. A null productId is skipped, leaving the new row's
     * cell untouched, while hasBuy is always written.
     */
    public static long insert(Realm realm, RouterProductEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().a() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().a().g().equals(realm.g())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex();
        }
        final long tableNativePtr = realm.c(RouterProductEntity.class).a();
        final RouterProductEntityColumnInfo columnInfo = (RouterProductEntityColumnInfo) realm.f.a(RouterProductEntity.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);

        String realmGet$productId = ((RouterProductEntityRealmProxyInterface) object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.hasBuyIndex, rowIndex, (long) ((RouterProductEntityRealmProxyInterface) object).realmGet$hasBuy(), false);
        return rowIndex;
    }

    /**
     * The table pointer and column info are looked up once for all objects. Objects already in the
     * cache are skipped, so a duplicate in the iterator is written only once. Each element is cast
     * to RouterProductEntity, so any other model type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final long tableNativePtr = realm.c(RouterProductEntity.class).a();
        final RouterProductEntityColumnInfo columnInfo = (RouterProductEntityColumnInfo) realm.f.a(RouterProductEntity.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RouterProductEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().a() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().a().g().equals(realm.g())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);

                String realmGet$productId = ((RouterProductEntityRealmProxyInterface) object).realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.hasBuyIndex, rowIndex, (long) ((RouterProductEntityRealmProxyInterface) object).realmGet$hasBuy(), false);
            }
        }
    }

    /**
     * Differs from insert only in writing an explicit null cell when productId is null. Like
     * insert, it appends a new row for every object not already managed by this realm.
     */
    public static long insertOrUpdate(Realm realm, RouterProductEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().a() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().a().g().equals(realm.g())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex();
        }
        final long tableNativePtr = realm.c(RouterProductEntity.class).a();
        final RouterProductEntityColumnInfo columnInfo = (RouterProductEntityColumnInfo) realm.f.a(RouterProductEntity.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);

        String realmGet$productId = ((RouterProductEntityRealmProxyInterface) object).realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.hasBuyIndex, rowIndex, (long) ((RouterProductEntityRealmProxyInterface) object).realmGet$hasBuy(), false);
        return rowIndex;
    }

    /**
     * Same loop as the iterator insert, including the cache skip and the in-realm shortcut, but
     * with explicit null writes for productId.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final long tableNativePtr = realm.c(RouterProductEntity.class).a();
        final RouterProductEntityColumnInfo columnInfo = (RouterProductEntityColumnInfo) realm.f.a(RouterProductEntity.class);
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RouterProductEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().a() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().a().g().equals(realm.g())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);

                String realmGet$productId = ((RouterProductEntityRealmProxyInterface) object).realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productIdIndex, rowIndex, realmGet$productId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.hasBuyIndex, rowIndex, (long) ((RouterProductEntityRealmProxyInterface) object).realmGet$hasBuy(), false);
            }
        }
    }

    /**
     * Returns null past maxDepth or for a null source. A cached copy is returned as is when it was
     * recorded at the same or a smaller depth. If it was recorded deeper, the same instance is
     * refilled and its minDepth lowered. For example, first seen at depth 3 and then at 1, the
     * copy is rewritten and minDepth becomes 1, while a visit at depth 4 returns it untouched.
     */
    public static RouterProductEntity createDetachedCopy(RouterProductEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RouterProductEntity unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RouterProductEntity) cachedObject.object;
            } else {
                unmanagedObject = (RouterProductEntity) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new RouterProductEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RouterProductEntityRealmProxyInterface) unmanagedObject).realmSet$productId(((RouterProductEntityRealmProxyInterface) realmObject).realmGet$productId());
        ((RouterProductEntityRealmProxyInterface) unmanagedObject).realmSet$hasBuy(((RouterProductEntityRealmProxyInterface) realmObject).realmGet$hasBuy());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" when o.isValid(this) is false. Otherwise the output looks like
        // RouterProductEntity = [{productId:p1},{hasBuy:1}], with a null productId printed as
        // null.
        if (!o.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RouterProductEntity = [");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId() != null ? realmGet$productId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasBuy:");
        stringBuilder.append(realmGet$hasBuy());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public l realmGet$proxyState() {
        return proxyState;
    }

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

    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RouterProductEntityRealmProxy aRouterProductEntity = (RouterProductEntityRealmProxy)o;

        String path = proxyState.a().g();
        String otherPath = aRouterProductEntity.proxyState.a().g();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aRouterProductEntity.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aRouterProductEntity.proxyState.b().getIndex()) return false;

        return true;
    }

    /**
     * The class_ prefixed name is the same string that initTable and validateTable use to find the
     * table.
     */
    public static String getTableName() {
        return "class_RouterProductEntity";
    }
}
