/*
 * Maps the DDVideoEntity model onto a Realm table with twenty columns: eleven strings that
 * validateTable requires to pass table.a, and nine integers that it requires to fail it.
 * DDVideoEntityColumnInfo resolves each column's position by name. realm$injectObjectContext then
 * gives each proxy that info and a new proxy state taken from a shared context, and it must run
 * before any accessor. After that, each realmGet$/realmSet$ pair reads or writes the bound Row at
 * those positions. Static helpers build the schema and table, check an existing file, and bring
 * data in from JSON, unmanaged objects or direct cell writes. createDetachedCopy copies data back
 * out, and equals and hashCode identify a proxy by its row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.quarizo.core.models.DDVideoEntity;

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
 * Extends the model and overrides its realmGet$/realmSet$ accessors to read and write table cells.
 * The static helpers reach those accessors on any DDVideoEntity, proxy or not, by casting to
 * DDVideoEntityRealmProxyInterface.
 */
public class DDVideoEntityRealmProxy extends DDVideoEntity
    implements RealmObjectProxy, DDVideoEntityRealmProxyInterface {

    /**
     * Holds one column position per model field, each looked up by column name, so the positions
     * stay correct whatever order the columns have in the table. The same positions are recorded
     * in a name-to-index map handed to the base class. copyColumnInfoFrom and clone let a second
     * instance take all of them over.
     */
    static final class DDVideoEntityColumnInfo extends io.realm.internal.b
        implements Cloneable {

        /**
         * Each of the twenty index fields is the position of the column with the matching name.
         * Accessors and the static insert helpers pass these values unchanged to Row and Table
         * calls, so they only make sense for the table they were resolved against.
         */
        public long userIdIndex;
        public long videoIdIndex;
        public long durationIndex;
        public long initPictureIndex;
        public long logoUrlIndex;
        public long startVideoIndex;
        public long endVideoIndex;
        public long titleIndex;
        public long serialNumberIndex;
        public long partnerIdIndex;
        public long tokenIndex;
        public long ifBuyIndex;
        public long lastAccessTimeIndex;
        public long isListenedIndex;
        public long videoStatusIndex;
        public long currentPositionIndex;
        public long modulePidIndex;
        public long moduleTitleIndex;
        public long sectionPidIndex;
        public long videoTypeIndex;

        /**
         * Fills all twenty fields and the map in one pass. Each call to getValidColumnIndex
         * receives the realm path, the table, the class name "DDVideoEntity" and the field name.
         */
        DDVideoEntityColumnInfo(String realmPath, Table table) {
            // The capacity of 20 matches the entry count. HashMap rounds it up to 32 buckets, and
            // with the default load factor of 0.75 the resize threshold is 24, which the twenty
            // puts never reach.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(20);
            // Each statement assigns the index field and uses the value of that assignment,
            // autoboxed, as the map entry. The field and its map entry therefore always hold the
            // same number.
            indicesMap.put("userId", this.userIdIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "userId"));
            indicesMap.put("videoId", this.videoIdIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "videoId"));
            indicesMap.put("duration", this.durationIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "duration"));
            indicesMap.put("initPicture", this.initPictureIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "initPicture"));
            indicesMap.put("logoUrl", this.logoUrlIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "logoUrl"));
            indicesMap.put("startVideo", this.startVideoIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "startVideo"));
            indicesMap.put("endVideo", this.endVideoIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "endVideo"));
            indicesMap.put("title", this.titleIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "title"));
            indicesMap.put("serialNumber", this.serialNumberIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "serialNumber"));
            indicesMap.put("partnerId", this.partnerIdIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "partnerId"));
            indicesMap.put("token", this.tokenIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "token"));
            indicesMap.put("ifBuy", this.ifBuyIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "ifBuy"));
            indicesMap.put("lastAccessTime", this.lastAccessTimeIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "lastAccessTime"));
            indicesMap.put("isListened", this.isListenedIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "isListened"));
            indicesMap.put("videoStatus", this.videoStatusIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "videoStatus"));
            indicesMap.put("currentPosition", this.currentPositionIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "currentPosition"));
            indicesMap.put("modulePid", this.modulePidIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "modulePid"));
            indicesMap.put("moduleTitle", this.moduleTitleIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "moduleTitle"));
            indicesMap.put("sectionPid", this.sectionPidIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "sectionPid"));
            indicesMap.put("videoType", this.videoTypeIndex = this.getValidColumnIndex(realmPath, table, "DDVideoEntity", "videoType"));

            // The map reaches the base class only after all twenty lookups have returned.
            this.setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(io.realm.internal.b other) {
            final DDVideoEntityColumnInfo otherInfo = (DDVideoEntityColumnInfo) other;
            this.userIdIndex = otherInfo.userIdIndex;
            this.videoIdIndex = otherInfo.videoIdIndex;
            this.durationIndex = otherInfo.durationIndex;
            this.initPictureIndex = otherInfo.initPictureIndex;
            this.logoUrlIndex = otherInfo.logoUrlIndex;
            this.startVideoIndex = otherInfo.startVideoIndex;
            this.endVideoIndex = otherInfo.endVideoIndex;
            this.titleIndex = otherInfo.titleIndex;
            this.serialNumberIndex = otherInfo.serialNumberIndex;
            this.partnerIdIndex = otherInfo.partnerIdIndex;
            this.tokenIndex = otherInfo.tokenIndex;
            this.ifBuyIndex = otherInfo.ifBuyIndex;
            this.lastAccessTimeIndex = otherInfo.lastAccessTimeIndex;
            this.isListenedIndex = otherInfo.isListenedIndex;
            this.videoStatusIndex = otherInfo.videoStatusIndex;
            this.currentPositionIndex = otherInfo.currentPositionIndex;
            this.modulePidIndex = otherInfo.modulePidIndex;
            this.moduleTitleIndex = otherInfo.moduleTitleIndex;
            this.sectionPidIndex = otherInfo.sectionPidIndex;
            this.videoTypeIndex = otherInfo.videoTypeIndex;

            this.setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final DDVideoEntityColumnInfo clone() {
            return (DDVideoEntityColumnInfo) super.clone();
        }

    }
    /**
     * Column positions for this proxy, null until realm$injectObjectContext runs. Every accessor
     * dereferences it, so no getter or setter may be called earlier.
     */
    private DDVideoEntityColumnInfo columnInfo;
    /**
     * Per-object state; accessors reach the bound Row through its b(). It stays null until
     * realm$injectObjectContext, which treats that null as the sign that injection is still
     * pending. realmGet$proxyState exposes it to the static helpers and to equals.
     */
    private l<DDVideoEntity> proxyState;
    /**
     * Field names in declaration order, the same order used by createRealmObjectSchema, initTable,
     * the column info and the copy helpers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("userId");
        fieldNames.add("videoId");
        fieldNames.add("duration");
        fieldNames.add("initPicture");
        fieldNames.add("logoUrl");
        fieldNames.add("startVideo");
        fieldNames.add("endVideo");
        fieldNames.add("title");
        fieldNames.add("serialNumber");
        fieldNames.add("partnerId");
        fieldNames.add("token");
        fieldNames.add("ifBuy");
        fieldNames.add("lastAccessTime");
        fieldNames.add("isListened");
        fieldNames.add("videoStatus");
        fieldNames.add("currentPosition");
        fieldNames.add("modulePid");
        fieldNames.add("moduleTitle");
        fieldNames.add("sectionPid");
        fieldNames.add("videoType");
        // The list is wrapped read-only, so a getFieldNames caller that tries add or remove gets
        // UnsupportedOperationException. Every caller sees the same twenty names.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so only code in the io.realm package can create proxies directly.
     */
    DDVideoEntityRealmProxy() {
        proxyState.g();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.a_2 context = (BaseRealm.a_2) BaseRealm.g_3.get();
        // The cast throws ClassCastException if the context carries column info for a different
        // model.
        this.columnInfo = (DDVideoEntityColumnInfo) context.c();
        this.proxyState = new l<DDVideoEntity>(this);
        // These four a(...) calls are overloads; which one runs depends on the static result type
        // of the context getter supplying its argument.
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$userId() {
        // Every getter first calls e() on proxyState.a() and only then reads the Row returned by
        // proxyState.b(). Here the read is the string cell at userIdIndex.
        proxyState.a().e();
        return (java.lang.String) proxyState.b().getString(columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$userId(String value) {
        if (proxyState.f()) {
            // When c() is false the value is dropped without any exception, so the caller gets no
            // sign that userId stayed as it was.
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            // Null and non-null take different Table.a overloads: the three-argument form with no
            // value for null, and the four-argument form carrying the string otherwise.
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.userIdIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.userIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            // On the Row path null goes to setNull instead of being passed to setString.
            if (value == null) {
                proxyState.b().setNull(columnInfo.userIdIndex);
            } else {
                proxyState.b().setString(columnInfo.userIdIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$videoId() {
        proxyState.a().e();
        // The cast to String does nothing at run time, because getString already returns a String.
        return (java.lang.String) proxyState.b().getString(columnInfo.videoIdIndex);
    }

    @Override
    public void realmSet$videoId(String value) {
        // Same two-path logic as the userId setter, with videoIdIndex in all four write calls. The
        // eleven string setters share this shape, so a change to the path logic in one must be
        // repeated in the others.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.videoIdIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.videoIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.videoIdIndex);
            } else {
                proxyState.b().setString(columnInfo.videoIdIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$duration() {
        proxyState.a().e();
        // Returns the stored long as is. The field is primitive, so there is no null case to map.
        return (long) proxyState.b().getLong(columnInfo.durationIndex);
    }

    @Override
    public void realmSet$duration(long value) {
        // The parameter is primitive, so unlike the string setters each path has a single write:
        // Table.a with the long on the first path, Row.setLong on the second.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.durationIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.durationIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$initPicture() {
        proxyState.a().e();
        // No default is substituted: whatever getString returns for the initPicture cell goes back
        // to the caller unchanged.
        return (java.lang.String) proxyState.b().getString(columnInfo.initPictureIndex);
    }

    @Override
    public void realmSet$initPicture(String value) {
        // A null argument clears initPicture through the null-specific call of whichever path f()
        // selects, unless the first path's c() check drops the write.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.initPictureIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.initPictureIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.initPictureIndex);
            } else {
                proxyState.b().setString(columnInfo.initPictureIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$logoUrl() {
        proxyState.a().e();
        // Reads logoUrl in the same way as the other string getters; only the column index
        // differs.
        return (java.lang.String) proxyState.b().getString(columnInfo.logoUrlIndex);
    }

    @Override
    public void realmSet$logoUrl(String value) {
        // Same logic as the other string setters, with logoUrlIndex. On the first path the same
        // Row object supplies both the table and the row index.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.logoUrlIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.logoUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.logoUrlIndex);
            } else {
                proxyState.b().setString(columnInfo.logoUrlIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$startVideo() {
        proxyState.a().e();
        // Reads startVideo from the bound row at startVideoIndex.
        return (java.lang.String) proxyState.b().getString(columnInfo.startVideoIndex);
    }

    @Override
    public void realmSet$startVideo(String value) {
        // startVideo setter. Null is written as an explicit null on both paths, never as an empty
        // string.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.startVideoIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.startVideoIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.startVideoIndex);
            } else {
                proxyState.b().setString(columnInfo.startVideoIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$endVideo() {
        proxyState.a().e();
        // Reads endVideo at endVideoIndex after the same preliminary e() call used by every
        // getter.
        return (java.lang.String) proxyState.b().getString(columnInfo.endVideoIndex);
    }

    @Override
    public void realmSet$endVideo(String value) {
        // endVideo setter. The order check-then-write matters on the first path: a false c() must
        // return before the Row is fetched or touched.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.endVideoIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.endVideoIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.endVideoIndex);
            } else {
                proxyState.b().setString(columnInfo.endVideoIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.a().e();
        // Reads title at titleIndex; the result is a String or whatever getString yields for a
        // null cell.
        return (java.lang.String) proxyState.b().getString(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        // title setter. Like every string setter, it never compares the new value with the old
        // one, so writing the same title again still performs a write.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.titleIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.titleIndex);
            } else {
                proxyState.b().setString(columnInfo.titleIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$serialNumber() {
        proxyState.a().e();
        // Returns serialNumber as stored. The (long) cast is redundant because getLong already
        // returns a long.
        return (long) proxyState.b().getLong(columnInfo.serialNumberIndex);
    }

    @Override
    public void realmSet$serialNumber(long value) {
        // serialNumber setter, a single write per path. Any long value is accepted, since nothing
        // checks range or sign.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.serialNumberIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.serialNumberIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$partnerId() {
        proxyState.a().e();
        // Reads partnerId from the integer column at partnerIdIndex.
        return (long) proxyState.b().getLong(columnInfo.partnerIdIndex);
    }

    @Override
    public void realmSet$partnerId(long value) {
        // partnerId setter. It uses the same long overload of Table.a as duration and serialNumber
        // on the first path.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.partnerIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.partnerIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$token() {
        proxyState.a().e();
        // Reads the token string at tokenIndex.
        return (java.lang.String) proxyState.b().getString(columnInfo.tokenIndex);
    }

    @Override
    public void realmSet$token(String value) {
        // token setter. It follows the string pattern, including the silent drop when c() is false
        // on the first path.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.tokenIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.tokenIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.tokenIndex);
            } else {
                proxyState.b().setString(columnInfo.tokenIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$ifBuy() {
        proxyState.a().e();
        // The column holds a long, and the (int) cast keeps only its low 32 bits. For example, a
        // stored 4294967297 reads back as 1, and 2147483648 reads back as -2147483648.
        return (int) proxyState.b().getLong(columnInfo.ifBuyIndex);
    }

    @Override
    public void realmSet$ifBuy(int value) {
        // The int is widened to long for both Table.a and setLong, so any int written here reads
        // back unchanged through the getter.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.ifBuyIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.ifBuyIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$lastAccessTime() {
        proxyState.a().e();
        // Returns lastAccessTime as a full long, with no narrowing.
        return (long) proxyState.b().getLong(columnInfo.lastAccessTimeIndex);
    }

    @Override
    public void realmSet$lastAccessTime(long value) {
        // lastAccessTime setter. It uses the same long write calls as duration.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.lastAccessTimeIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.lastAccessTimeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$isListened() {
        proxyState.a().e();
        // isListened is read as a long and narrowed to int, so only values inside the int range
        // come back unchanged.
        return (int) proxyState.b().getLong(columnInfo.isListenedIndex);
    }

    @Override
    public void realmSet$isListened(int value) {
        // isListened setter. The int is widened before writing, so negative values keep their sign
        // in the column.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.isListenedIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.isListenedIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$videoStatus() {
        proxyState.a().e();
        // videoStatus is narrowed from the stored long exactly as ifBuy is.
        return (int) proxyState.b().getLong(columnInfo.videoStatusIndex);
    }

    @Override
    public void realmSet$videoStatus(int value) {
        // videoStatus setter. It uses the same widened long write on both paths.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.videoStatusIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.videoStatusIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$currentPosition() {
        proxyState.a().e();
        // Negative values survive the narrowing. For example, -1 is stored as the long -1, and its
        // low 32 bits are all ones, so the cast yields -1 again.
        return (int) proxyState.b().getLong(columnInfo.currentPositionIndex);
    }

    @Override
    public void realmSet$currentPosition(int value) {
        // currentPosition setter. Nothing checks range here, so a negative position is written as
        // is.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.currentPositionIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.currentPositionIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$modulePid() {
        proxyState.a().e();
        // Reads modulePid at modulePidIndex; it is a string column like userId.
        return (java.lang.String) proxyState.b().getString(columnInfo.modulePidIndex);
    }

    @Override
    public void realmSet$modulePid(String value) {
        // modulePid setter, following the string setter pattern.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.modulePidIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.modulePidIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.modulePidIndex);
            } else {
                proxyState.b().setString(columnInfo.modulePidIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$moduleTitle() {
        proxyState.a().e();
        // Reads moduleTitle from the bound row.
        return (java.lang.String) proxyState.b().getString(columnInfo.moduleTitleIndex);
    }

    @Override
    public void realmSet$moduleTitle(String value) {
        // moduleTitle setter. A null argument clears the column on either path unless the first
        // path's c() check drops the write.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.moduleTitleIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.moduleTitleIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.moduleTitleIndex);
            } else {
                proxyState.b().setString(columnInfo.moduleTitleIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$sectionPid() {
        proxyState.a().e();
        // Reads sectionPid at sectionPidIndex.
        return (java.lang.String) proxyState.b().getString(columnInfo.sectionPidIndex);
    }

    @Override
    public void realmSet$sectionPid(String value) {
        // sectionPid setter, the last string setter in this class.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            if (value == null) {
                proxyState.b().getTable().a(columnInfo.sectionPidIndex, row.getIndex(), true);
            } else {
                proxyState.b().getTable().a(columnInfo.sectionPidIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.sectionPidIndex);
            } else {
                proxyState.b().setString(columnInfo.sectionPidIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$videoType() {
        proxyState.a().e();
        // videoType is narrowed from the stored long to int, keeping the low 32 bits.
        return (int) proxyState.b().getLong(columnInfo.videoTypeIndex);
    }

    @Override
    public void realmSet$videoType(int value) {
        // videoType setter. The int is widened to long for both write paths.
        if (proxyState.f()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.getTable().a(columnInfo.videoTypeIndex, row.getIndex(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.videoTypeIndex, value);
        }
    }

    /**
     * Builds the object schema only when realmSchema.c reports false for "DDVideoEntity"; then it
     * adds the twenty properties in FIELD_NAMES order to the schema from realmSchema.b. Otherwise
     * realmSchema.a supplies the result, and its properties are not checked against the list here.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("DDVideoEntity")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("DDVideoEntity");
            // Only the last boolean differs between property kinds: false for every STRING and
            // true for every INTEGER. validateTable checks the same split on columns, with the
            // sense inverted through table.a.
            realmObjectSchema.a(new Property("userId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("videoId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("duration", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("initPicture", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("logoUrl", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("startVideo", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("endVideo", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("title", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("serialNumber", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("partnerId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("token", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("ifBuy", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("lastAccessTime", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("isListened", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("videoStatus", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("currentPosition", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.a(new Property("modulePid", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("moduleTitle", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("sectionPid", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.a(new Property("videoType", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.a("DDVideoEntity");
    }

    /**
     * Creates and populates the table named "class_DDVideoEntity" only when sharedRealm.a reports
     * that it is absent; otherwise the table from sharedRealm.b is returned untouched. The name
     * must match getTableName and validateTable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.a("class_DDVideoEntity")) {
            Table table = sharedRealm.b("class_DDVideoEntity");
            // The third argument is true for every STRING column and false for every INTEGER
            // column, the split that validateTable later requires through table.a.
            table.a(RealmFieldType.STRING, "userId", true);
            table.a(RealmFieldType.STRING, "videoId", true);
            table.a(RealmFieldType.INTEGER, "duration", false);
            table.a(RealmFieldType.STRING, "initPicture", true);
            table.a(RealmFieldType.STRING, "logoUrl", true);
            table.a(RealmFieldType.STRING, "startVideo", true);
            table.a(RealmFieldType.STRING, "endVideo", true);
            table.a(RealmFieldType.STRING, "title", true);
            table.a(RealmFieldType.INTEGER, "serialNumber", false);
            table.a(RealmFieldType.INTEGER, "partnerId", false);
            table.a(RealmFieldType.STRING, "token", true);
            table.a(RealmFieldType.INTEGER, "ifBuy", false);
            table.a(RealmFieldType.INTEGER, "lastAccessTime", false);
            table.a(RealmFieldType.INTEGER, "isListened", false);
            table.a(RealmFieldType.INTEGER, "videoStatus", false);
            table.a(RealmFieldType.INTEGER, "currentPosition", false);
            table.a(RealmFieldType.STRING, "modulePid", true);
            table.a(RealmFieldType.STRING, "moduleTitle", true);
            table.a(RealmFieldType.STRING, "sectionPid", true);
            table.a(RealmFieldType.INTEGER, "videoType", false);
            table.b("");
            return table;
        }
        return sharedRealm.b("class_DDVideoEntity");
    }

    /**
     * Checks an existing table against the expected layout, in this order: the class table must
     * exist, then the column count, then the table.f() check, then for each field its presence,
     * type and nullability in turn. The first failure throws RealmMigrationNeededException, with
     * the string from sharedRealm.h() as its first argument. On success it returns column info
     * resolved against this table.
     */
    public static DDVideoEntityColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.a("class_DDVideoEntity")) {
            Table table = sharedRealm.b("class_DDVideoEntity");
            // Twenty is the size of FIELD_NAMES. Adding or removing a model field means changing
            // this constant, the log text and the per-field checks together.
            final long expectedColumnCount = 20;
            long columnCount = table.c();
            // Fewer columns always throw. More columns throw unless allowExtraColumns is set. For
            // example, a table with 22 columns and allowExtraColumns true is logged as "expected
            // 20 but was 22", and checking then continues.
            if (columnCount != expectedColumnCount) {
                if (columnCount < expectedColumnCount) {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is less than expected - expected " + expectedColumnCount + " but was " + columnCount);
                }
                if (allowExtraColumns) {
                    // The %1$d placeholder is filled with columnCount. The expected value 20 is
                    // fixed inside the format string.
                    RealmLog.a("Field count is more than expected - expected 20 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.h(), "Field count is more than expected - expected " + expectedColumnCount + " but was " + columnCount);
                }
            }
            // The map covers every column, extras included. Only the twenty names below are looked
            // up in it, so extra columns are never examined.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.b(i), table.c(i));
            }

            // The column info is built before the per-field checks, because the nullability tests
            // pass its indices to table.a.
            final DDVideoEntityColumnInfo columnInfo = new DDVideoEntityColumnInfo(sharedRealm.h(), table);

            if (table.f()) {
                // Throws when table.f() is true, naming in the message the column at the index
                // returned by table.e().
                throw new RealmMigrationNeededException(sharedRealm.h(), "Primary Key defined for field " + table.b(table.e()) + " was removed.");
            }
            // 检查字段名和字段类型
            if (!columnTypes.containsKey("userId")) {
                // Each field gets three checks: the name must be in columnTypes, its type must
                // match, and table.a on its index must give the expected answer. A missing field
                // fails on the first check before its type is looked up.
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("userId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'userId' in existing Realm file.");
            }
            if (!table.a(columnInfo.userIdIndex)) {
                // String fields must make table.a return true for their index; a false result
                // throws with the required-field message.
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'userId' is required. Either set @Required to field 'userId' or migrate using RealmObjectSchema.setNullable().");
            }
            // The three checks for videoId are the same as for userId.
            if (!columnTypes.containsKey("videoId")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'videoId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("videoId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'videoId' in existing Realm file.");
            }
            if (!table.a(columnInfo.videoIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'videoId' is required. Either set @Required to field 'videoId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("duration")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'duration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // The first integer field. Its type must be INTEGER, and the nullability test below is
            // inverted compared with the string fields.
            if (columnTypes.get("duration") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'duration' in existing Realm file.");
            }
            if (table.a(columnInfo.durationIndex)) {
                // Integer fields must make table.a return false for their index; a true result
                // throws.
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'duration' does support null values in the existing Realm file. Use corresponding boxed type for field 'duration' or migrate using RealmObjectSchema.setNullable().");
            }
            // initPicture gets the same three string checks.
            if (!columnTypes.containsKey("initPicture")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'initPicture' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("initPicture") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'initPicture' in existing Realm file.");
            }
            if (!table.a(columnInfo.initPictureIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'initPicture' is required. Either set @Required to field 'initPicture' or migrate using RealmObjectSchema.setNullable().");
            }
            // logoUrl gets the same three string checks.
            if (!columnTypes.containsKey("logoUrl")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'logoUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("logoUrl") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'logoUrl' in existing Realm file.");
            }
            if (!table.a(columnInfo.logoUrlIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'logoUrl' is required. Either set @Required to field 'logoUrl' or migrate using RealmObjectSchema.setNullable().");
            }
            // startVideo gets the same three string checks.
            if (!columnTypes.containsKey("startVideo")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'startVideo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("startVideo") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'startVideo' in existing Realm file.");
            }
            if (!table.a(columnInfo.startVideoIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'startVideo' is required. Either set @Required to field 'startVideo' or migrate using RealmObjectSchema.setNullable().");
            }
            // endVideo gets the same three string checks.
            if (!columnTypes.containsKey("endVideo")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'endVideo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("endVideo") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'endVideo' in existing Realm file.");
            }
            if (!table.a(columnInfo.endVideoIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'endVideo' is required. Either set @Required to field 'endVideo' or migrate using RealmObjectSchema.setNullable().");
            }
            // title gets the same three string checks.
            if (!columnTypes.containsKey("title")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("title") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'title' in existing Realm file.");
            }
            if (!table.a(columnInfo.titleIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
            }
            // serialNumber, like duration, must be INTEGER and must fail table.a.
            if (!columnTypes.containsKey("serialNumber")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'serialNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("serialNumber") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'serialNumber' in existing Realm file.");
            }
            if (table.a(columnInfo.serialNumberIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'serialNumber' does support null values in the existing Realm file. Use corresponding boxed type for field 'serialNumber' or migrate using RealmObjectSchema.setNullable().");
            }
            // partnerId is checked like the other long fields.
            if (!columnTypes.containsKey("partnerId")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'partnerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("partnerId") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'partnerId' in existing Realm file.");
            }
            if (table.a(columnInfo.partnerIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'partnerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'partnerId' or migrate using RealmObjectSchema.setNullable().");
            }
            // token gets the string checks again, between the integer fields.
            if (!columnTypes.containsKey("token")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'token' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("token") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'token' in existing Realm file.");
            }
            if (!table.a(columnInfo.tokenIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'token' is required. Either set @Required to field 'token' or migrate using RealmObjectSchema.setNullable().");
            }
            // The ifBuy message names 'int', but the stored type checked is INTEGER, the same type
            // as the long fields. The int fields differ only in the narrowing their getters apply.
            if (!columnTypes.containsKey("ifBuy")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'ifBuy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ifBuy") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'ifBuy' in existing Realm file.");
            }
            if (table.a(columnInfo.ifBuyIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'ifBuy' does support null values in the existing Realm file. Use corresponding boxed type for field 'ifBuy' or migrate using RealmObjectSchema.setNullable().");
            }
            // lastAccessTime is checked as an INTEGER column that must fail table.a.
            if (!columnTypes.containsKey("lastAccessTime")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'lastAccessTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("lastAccessTime") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'long' for field 'lastAccessTime' in existing Realm file.");
            }
            if (table.a(columnInfo.lastAccessTimeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'lastAccessTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastAccessTime' or migrate using RealmObjectSchema.setNullable().");
            }
            // isListened gets the int-field checks.
            if (!columnTypes.containsKey("isListened")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'isListened' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("isListened") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'isListened' in existing Realm file.");
            }
            if (table.a(columnInfo.isListenedIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'isListened' does support null values in the existing Realm file. Use corresponding boxed type for field 'isListened' or migrate using RealmObjectSchema.setNullable().");
            }
            // videoStatus gets the int-field checks.
            if (!columnTypes.containsKey("videoStatus")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'videoStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("videoStatus") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'videoStatus' in existing Realm file.");
            }
            if (table.a(columnInfo.videoStatusIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'videoStatus' does support null values in the existing Realm file. Use corresponding boxed type for field 'videoStatus' or migrate using RealmObjectSchema.setNullable().");
            }
            // currentPosition gets the int-field checks.
            if (!columnTypes.containsKey("currentPosition")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'currentPosition' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("currentPosition") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'currentPosition' in existing Realm file.");
            }
            if (table.a(columnInfo.currentPositionIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'currentPosition' does support null values in the existing Realm file. Use corresponding boxed type for field 'currentPosition' or migrate using RealmObjectSchema.setNullable().");
            }
            // modulePid, moduleTitle and sectionPid are checked as strings.
            if (!columnTypes.containsKey("modulePid")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'modulePid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("modulePid") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'modulePid' in existing Realm file.");
            }
            if (!table.a(columnInfo.modulePidIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'modulePid' is required. Either set @Required to field 'modulePid' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("moduleTitle")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'moduleTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("moduleTitle") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'String' for field 'moduleTitle' in existing Realm file.");
            }
            if (!table.a(columnInfo.moduleTitleIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'moduleTitle' is required. Either set @Required to field 'moduleTitle' or migrate using RealmObjectSchema.setNullable().");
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
            // videoType, the last field, gets the int-field checks.
            if (!columnTypes.containsKey("videoType")) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Missing field 'videoType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("videoType") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Invalid type 'int' for field 'videoType' in existing Realm file.");
            }
            if (table.a(columnInfo.videoTypeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.h(), "Field 'videoType' does support null values in the existing Realm file. Use corresponding boxed type for field 'videoType' or migrate using RealmObjectSchema.setNullable().");
            }
            // Reached only after the count check, the table.f() check and all sixty per-field
            // checks pass. The info returned is the one built from this table.
            return columnInfo;
        } else {
            // A missing class table fails first; none of the column checks run.
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'DDVideoEntity' class is missing from the schema for this Realm.");
        }
    }

    public static List<String> getFieldNames() {
        // Returns the shared read-only list itself, not a new copy on each call.
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static DDVideoEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The empty list passes no exclusions to realm.a.
        final List<String> excludeFields = Collections.<String> emptyList();
        DDVideoEntity obj = realm.a(DDVideoEntity.class, true, excludeFields);
        // JSONObject.has is true even for an explicit JSON null. isNull then sends that case to
        // realmSet$userId(null), which clears the column.
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("videoId")) {
            if (json.isNull("videoId")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$videoId(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$videoId((String) json.getString("videoId"));
            }
        }
        // getLong converts from a Number or a numeric string. For example, 1500.9 becomes 1500
        // through longValue, and text that is not numeric throws JSONException.
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                // A null for an integer field throws IllegalArgumentException. Fields earlier in
                // this method have already been written by then.
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$duration((long) json.getLong("duration"));
            }
        }
        if (json.has("initPicture")) {
            if (json.isNull("initPicture")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$initPicture(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$initPicture((String) json.getString("initPicture"));
            }
        }
        if (json.has("logoUrl")) {
            if (json.isNull("logoUrl")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$logoUrl(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$logoUrl((String) json.getString("logoUrl"));
            }
        }
        if (json.has("startVideo")) {
            if (json.isNull("startVideo")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$startVideo(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$startVideo((String) json.getString("startVideo"));
            }
        }
        if (json.has("endVideo")) {
            if (json.isNull("endVideo")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$endVideo(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$endVideo((String) json.getString("endVideo"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        // serialNumber follows the duration rules: a null throws, and a number is converted by
        // getLong.
        if (json.has("serialNumber")) {
            if (json.isNull("serialNumber")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serialNumber' to null.");
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$serialNumber((long) json.getLong("serialNumber"));
            }
        }
        if (json.has("partnerId")) {
            if (json.isNull("partnerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'partnerId' to null.");
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$partnerId((long) json.getLong("partnerId"));
            }
        }
        if (json.has("token")) {
            if (json.isNull("token")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$token(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$token((String) json.getString("token"));
            }
        }
        // ifBuy and the other int fields go through getInt, then through the setter's widening to
        // long.
        if (json.has("ifBuy")) {
            if (json.isNull("ifBuy")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ifBuy' to null.");
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$ifBuy((int) json.getInt("ifBuy"));
            }
        }
        if (json.has("lastAccessTime")) {
            if (json.isNull("lastAccessTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastAccessTime' to null.");
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$lastAccessTime((long) json.getLong("lastAccessTime"));
            }
        }
        if (json.has("isListened")) {
            if (json.isNull("isListened")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isListened' to null.");
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$isListened((int) json.getInt("isListened"));
            }
        }
        if (json.has("videoStatus")) {
            if (json.isNull("videoStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'videoStatus' to null.");
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$videoStatus((int) json.getInt("videoStatus"));
            }
        }
        if (json.has("currentPosition")) {
            if (json.isNull("currentPosition")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currentPosition' to null.");
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$currentPosition((int) json.getInt("currentPosition"));
            }
        }
        if (json.has("modulePid")) {
            if (json.isNull("modulePid")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$modulePid(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$modulePid((String) json.getString("modulePid"));
            }
        }
        if (json.has("moduleTitle")) {
            if (json.isNull("moduleTitle")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$moduleTitle(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$moduleTitle((String) json.getString("moduleTitle"));
            }
        }
        if (json.has("sectionPid")) {
            if (json.isNull("sectionPid")) {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$sectionPid(null);
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$sectionPid((String) json.getString("sectionPid"));
            }
        }
        if (json.has("videoType")) {
            if (json.isNull("videoType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'videoType' to null.");
            } else {
                ((DDVideoEntityRealmProxyInterface) obj).realmSet$videoType((int) json.getInt("videoType"));
            }
        }
        // Returns the managed object created at the start, not json or a detached copy.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static DDVideoEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DDVideoEntity obj = new DDVideoEntity();
        // beginObject throws IllegalStateException if the next token does not start an object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed with skipValue before the setter runs, or
                    // the next nextName would find the null instead of a name.
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("videoId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$videoId(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$videoId((String) reader.nextString());
                }
            } else if (name.equals("duration")) {
                // nextLong accepts a number or a numeric string. It throws NumberFormatException
                // when the text cannot be read as a long.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null has already been consumed when the exception is thrown, but the
                    // reader is left in the middle of the object.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$duration((long) reader.nextLong());
                }
            } else if (name.equals("initPicture")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$initPicture(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$initPicture((String) reader.nextString());
                }
            } else if (name.equals("logoUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$logoUrl(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$logoUrl((String) reader.nextString());
                }
            } else if (name.equals("startVideo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$startVideo(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$startVideo((String) reader.nextString());
                }
            } else if (name.equals("endVideo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$endVideo(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$endVideo((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$title(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("serialNumber")) {
                // serialNumber uses the same null check and nextLong read as duration.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serialNumber' to null.");
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$serialNumber((long) reader.nextLong());
                }
            } else if (name.equals("partnerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'partnerId' to null.");
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$partnerId((long) reader.nextLong());
                }
            } else if (name.equals("token")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$token(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$token((String) reader.nextString());
                }
            } else if (name.equals("ifBuy")) {
                // nextInt throws NumberFormatException for values outside the int range, such as
                // 3000000000, before the setter is reached.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ifBuy' to null.");
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$ifBuy((int) reader.nextInt());
                }
            } else if (name.equals("lastAccessTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastAccessTime' to null.");
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$lastAccessTime((long) reader.nextLong());
                }
            } else if (name.equals("isListened")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isListened' to null.");
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$isListened((int) reader.nextInt());
                }
            } else if (name.equals("videoStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'videoStatus' to null.");
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$videoStatus((int) reader.nextInt());
                }
            } else if (name.equals("currentPosition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currentPosition' to null.");
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$currentPosition((int) reader.nextInt());
                }
            } else if (name.equals("modulePid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$modulePid(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$modulePid((String) reader.nextString());
                }
            } else if (name.equals("moduleTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$moduleTitle(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$moduleTitle((String) reader.nextString());
                }
            } else if (name.equals("sectionPid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$sectionPid(null);
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$sectionPid((String) reader.nextString());
                }
            } else if (name.equals("videoType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'videoType' to null.");
                } else {
                    ((DDVideoEntityRealmProxyInterface) obj).realmSet$videoType((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped. skipValue also consumes a nested object or array in
                // full, so the loop stays in step.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns what realm.a gives back for the filled object. The plain object built here is
        // not the return value unless realm.a returns it.
        return realm.a(obj);
    }

    public static DDVideoEntity copyOrUpdate(Realm realm, DDVideoEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The first check throws when the source is a proxy whose realm differs from this realm in
        // field c. The second returns the object unchanged when g() matches. Both look at the
        // source's proxy state, and the throw is tested first.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().g().equals(realm.g())) {
            return object;
        }
        final BaseRealm.a_2 threadContext = (BaseRealm.a_2) BaseRealm.g_3.get();
        // A cache hit returns the proxy already made for this source during the same operation, so
        // the same source is never copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DDVideoEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a fresh managed object with realm.a and copies the twenty fields through the
     * accessors, in FIELD_NAMES order. The cache check is repeated because this method can also be
     * called directly.
     */
    public static DDVideoEntity copy(Realm realm, DDVideoEntity newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DDVideoEntity) cachedRealmObject;
        } else {
            DDVideoEntity realmObject = realm.a(DDVideoEntity.class, false, Collections.<String>emptyList());
            // The source is recorded before its fields are copied, so any later lookup in the same
            // cache finds this target even if copying fails part-way.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            DDVideoEntityRealmProxyInterface realmObjectSource = (DDVideoEntityRealmProxyInterface) newObject;
            DDVideoEntityRealmProxyInterface realmObjectCopy = (DDVideoEntityRealmProxyInterface) realmObject;

            // Null strings pass through unchanged, because each target setter has its own null
            // branch.
            realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
            realmObjectCopy.realmSet$videoId(realmObjectSource.realmGet$videoId());
            realmObjectCopy.realmSet$duration(realmObjectSource.realmGet$duration());
            realmObjectCopy.realmSet$initPicture(realmObjectSource.realmGet$initPicture());
            realmObjectCopy.realmSet$logoUrl(realmObjectSource.realmGet$logoUrl());
            realmObjectCopy.realmSet$startVideo(realmObjectSource.realmGet$startVideo());
            realmObjectCopy.realmSet$endVideo(realmObjectSource.realmGet$endVideo());
            realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
            realmObjectCopy.realmSet$serialNumber(realmObjectSource.realmGet$serialNumber());
            realmObjectCopy.realmSet$partnerId(realmObjectSource.realmGet$partnerId());
            realmObjectCopy.realmSet$token(realmObjectSource.realmGet$token());
            realmObjectCopy.realmSet$ifBuy(realmObjectSource.realmGet$ifBuy());
            realmObjectCopy.realmSet$lastAccessTime(realmObjectSource.realmGet$lastAccessTime());
            realmObjectCopy.realmSet$isListened(realmObjectSource.realmGet$isListened());
            realmObjectCopy.realmSet$videoStatus(realmObjectSource.realmGet$videoStatus());
            realmObjectCopy.realmSet$currentPosition(realmObjectSource.realmGet$currentPosition());
            realmObjectCopy.realmSet$modulePid(realmObjectSource.realmGet$modulePid());
            realmObjectCopy.realmSet$moduleTitle(realmObjectSource.realmGet$moduleTitle());
            realmObjectCopy.realmSet$sectionPid(realmObjectSource.realmGet$sectionPid());
            realmObjectCopy.realmSet$videoType(realmObjectSource.realmGet$videoType());
            return realmObject;
        }
    }

    public static long insert(Realm realm, DDVideoEntity object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same g() gets no new row; its existing row
        // index is returned and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().g().equals(realm.g())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex();
        }
        // The table, the long from table.a() and the column info are fetched once. That long is
        // the first argument of every static Table.native call below.
        Table table = realm.c(DDVideoEntity.class);
        long tableNativePtr = table.a();
        DDVideoEntityColumnInfo columnInfo = (DDVideoEntityColumnInfo) realm.f.a(DDVideoEntity.class);
        // nativeAddEmptyRow is asked for exactly one row, and its result is used as that row's
        // index.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The cache is filled before any cell is written, so it maps this object to its row even
        // if a later write throws.
        cache.put(object, rowIndex);
        String realmGet$userId = ((DDVideoEntityRealmProxyInterface)object).realmGet$userId();
        // Null strings are simply not written, so the new row keeps whatever the empty row holds
        // in that column.
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        String realmGet$videoId = ((DDVideoEntityRealmProxyInterface)object).realmGet$videoId();
        if (realmGet$videoId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoIdIndex, rowIndex, realmGet$videoId, false);
        }
        // Integer fields are written unconditionally, because primitives have no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$duration(), false);
        String realmGet$initPicture = ((DDVideoEntityRealmProxyInterface)object).realmGet$initPicture();
        if (realmGet$initPicture != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initPictureIndex, rowIndex, realmGet$initPicture, false);
        }
        String realmGet$logoUrl = ((DDVideoEntityRealmProxyInterface)object).realmGet$logoUrl();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$logoUrl, false);
        }
        String realmGet$startVideo = ((DDVideoEntityRealmProxyInterface)object).realmGet$startVideo();
        if (realmGet$startVideo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startVideoIndex, rowIndex, realmGet$startVideo, false);
        }
        String realmGet$endVideo = ((DDVideoEntityRealmProxyInterface)object).realmGet$endVideo();
        if (realmGet$endVideo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endVideoIndex, rowIndex, realmGet$endVideo, false);
        }
        String realmGet$title = ((DDVideoEntityRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$serialNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.partnerIdIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$partnerId(), false);
        String realmGet$token = ((DDVideoEntityRealmProxyInterface)object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
        }
        // The int getter result is widened to long for nativeSetLong. For example, an ifBuy of -1
        // is stored as the long -1.
        Table.nativeSetLong(tableNativePtr, columnInfo.ifBuyIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$ifBuy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastAccessTimeIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$lastAccessTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isListenedIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$isListened(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.videoStatusIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$videoStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.currentPositionIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$currentPosition(), false);
        String realmGet$modulePid = ((DDVideoEntityRealmProxyInterface)object).realmGet$modulePid();
        if (realmGet$modulePid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modulePidIndex, rowIndex, realmGet$modulePid, false);
        }
        String realmGet$moduleTitle = ((DDVideoEntityRealmProxyInterface)object).realmGet$moduleTitle();
        if (realmGet$moduleTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.moduleTitleIndex, rowIndex, realmGet$moduleTitle, false);
        }
        String realmGet$sectionPid = ((DDVideoEntityRealmProxyInterface)object).realmGet$sectionPid();
        if (realmGet$sectionPid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, realmGet$sectionPid, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.videoTypeIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$videoType(), false);
        // Returns the index of the row just added.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once for the
     * whole iterator, and then each object is handled as in the single form.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(DDVideoEntity.class);
        long tableNativePtr = table.a();
        DDVideoEntityColumnInfo columnInfo = (DDVideoEntityColumnInfo) realm.f.a(DDVideoEntity.class);
        DDVideoEntity object = null;
        while (objects.hasNext()) {
            object = (DDVideoEntity) objects.next();
            // An object already in the cache is skipped, so one that appears twice is inserted
            // once. For example, for [x, y, x] two rows are added, with x and y mapped to their
            // own indices.
            if(!cache.containsKey(object)) {
                // Objects managed by a realm with the same g() are cached with their existing row
                // index and get no new row.
                if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().g().equals(realm.g())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                // A new row is added per remaining object, and the cache is updated before its
                // cells are written.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                // Strings are written only when non-null, exactly as in the single insert.
                String realmGet$userId = ((DDVideoEntityRealmProxyInterface)object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                }
                String realmGet$videoId = ((DDVideoEntityRealmProxyInterface)object).realmGet$videoId();
                if (realmGet$videoId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoIdIndex, rowIndex, realmGet$videoId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$duration(), false);
                String realmGet$initPicture = ((DDVideoEntityRealmProxyInterface)object).realmGet$initPicture();
                if (realmGet$initPicture != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.initPictureIndex, rowIndex, realmGet$initPicture, false);
                }
                String realmGet$logoUrl = ((DDVideoEntityRealmProxyInterface)object).realmGet$logoUrl();
                if (realmGet$logoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$logoUrl, false);
                }
                String realmGet$startVideo = ((DDVideoEntityRealmProxyInterface)object).realmGet$startVideo();
                if (realmGet$startVideo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startVideoIndex, rowIndex, realmGet$startVideo, false);
                }
                String realmGet$endVideo = ((DDVideoEntityRealmProxyInterface)object).realmGet$endVideo();
                if (realmGet$endVideo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endVideoIndex, rowIndex, realmGet$endVideo, false);
                }
                String realmGet$title = ((DDVideoEntityRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }
                // The long and int fields are written every time.
                Table.nativeSetLong(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$serialNumber(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.partnerIdIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$partnerId(), false);
                String realmGet$token = ((DDVideoEntityRealmProxyInterface)object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.ifBuyIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$ifBuy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastAccessTimeIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$lastAccessTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isListenedIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$isListened(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.videoStatusIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$videoStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.currentPositionIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$currentPosition(), false);
                String realmGet$modulePid = ((DDVideoEntityRealmProxyInterface)object).realmGet$modulePid();
                if (realmGet$modulePid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modulePidIndex, rowIndex, realmGet$modulePid, false);
                }
                String realmGet$moduleTitle = ((DDVideoEntityRealmProxyInterface)object).realmGet$moduleTitle();
                if (realmGet$moduleTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.moduleTitleIndex, rowIndex, realmGet$moduleTitle, false);
                }
                String realmGet$sectionPid = ((DDVideoEntityRealmProxyInterface)object).realmGet$sectionPid();
                if (realmGet$sectionPid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, realmGet$sectionPid, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.videoTypeIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$videoType(), false);
            }
        }
    }

    /**
     * Differs from insert in one respect: a null string is written explicitly with nativeSetNull
     * instead of being skipped. The managed-object shortcut, the new row and the cache entry are
     * the same as in insert.
     */
    public static long insertOrUpdate(Realm realm, DDVideoEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().g().equals(realm.g())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex();
        }
        Table table = realm.c(DDVideoEntity.class);
        long tableNativePtr = table.a();
        DDVideoEntityColumnInfo columnInfo = (DDVideoEntityColumnInfo) realm.f.a(DDVideoEntity.class);
        // One new row is added here, exactly as insert does.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$userId = ((DDVideoEntityRealmProxyInterface)object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            // An explicit null is written, so the cell ends up null whatever the empty row held.
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$videoId = ((DDVideoEntityRealmProxyInterface)object).realmGet$videoId();
        if (realmGet$videoId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoIdIndex, rowIndex, realmGet$videoId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoIdIndex, rowIndex, false);
        }
        // duration and the other integer fields are written as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$duration(), false);
        String realmGet$initPicture = ((DDVideoEntityRealmProxyInterface)object).realmGet$initPicture();
        if (realmGet$initPicture != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.initPictureIndex, rowIndex, realmGet$initPicture, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.initPictureIndex, rowIndex, false);
        }
        String realmGet$logoUrl = ((DDVideoEntityRealmProxyInterface)object).realmGet$logoUrl();
        if (realmGet$logoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$logoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, false);
        }
        String realmGet$startVideo = ((DDVideoEntityRealmProxyInterface)object).realmGet$startVideo();
        if (realmGet$startVideo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startVideoIndex, rowIndex, realmGet$startVideo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startVideoIndex, rowIndex, false);
        }
        String realmGet$endVideo = ((DDVideoEntityRealmProxyInterface)object).realmGet$endVideo();
        if (realmGet$endVideo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endVideoIndex, rowIndex, realmGet$endVideo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endVideoIndex, rowIndex, false);
        }
        String realmGet$title = ((DDVideoEntityRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$serialNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.partnerIdIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$partnerId(), false);
        String realmGet$token = ((DDVideoEntityRealmProxyInterface)object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ifBuyIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$ifBuy(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastAccessTimeIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$lastAccessTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isListenedIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$isListened(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.videoStatusIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$videoStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.currentPositionIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$currentPosition(), false);
        String realmGet$modulePid = ((DDVideoEntityRealmProxyInterface)object).realmGet$modulePid();
        if (realmGet$modulePid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modulePidIndex, rowIndex, realmGet$modulePid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modulePidIndex, rowIndex, false);
        }
        String realmGet$moduleTitle = ((DDVideoEntityRealmProxyInterface)object).realmGet$moduleTitle();
        if (realmGet$moduleTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.moduleTitleIndex, rowIndex, realmGet$moduleTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.moduleTitleIndex, rowIndex, false);
        }
        String realmGet$sectionPid = ((DDVideoEntityRealmProxyInterface)object).realmGet$sectionPid();
        if (realmGet$sectionPid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, realmGet$sectionPid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.videoTypeIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$videoType(), false);
        // Returns the index of the row just written.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It has the same cache skip and managed-object shortcut as the
     * bulk insert, but writes nulls explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(DDVideoEntity.class);
        long tableNativePtr = table.a();
        DDVideoEntityColumnInfo columnInfo = (DDVideoEntityColumnInfo) realm.f.a(DDVideoEntity.class);
        DDVideoEntity object = null;
        while (objects.hasNext()) {
            object = (DDVideoEntity) objects.next();
            // Objects already in the cache are skipped, so repeats in the iterator are written
            // once.
            if(!cache.containsKey(object)) {
                if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().g().equals(realm.g())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                // A new row is added per object not skipped, and its index is cached before the
                // cells are written.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$userId = ((DDVideoEntityRealmProxyInterface)object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                } else {
                    // A null userId is written as an explicit null, as in the single
                    // insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                String realmGet$videoId = ((DDVideoEntityRealmProxyInterface)object).realmGet$videoId();
                if (realmGet$videoId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoIdIndex, rowIndex, realmGet$videoId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$duration(), false);
                String realmGet$initPicture = ((DDVideoEntityRealmProxyInterface)object).realmGet$initPicture();
                if (realmGet$initPicture != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.initPictureIndex, rowIndex, realmGet$initPicture, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.initPictureIndex, rowIndex, false);
                }
                String realmGet$logoUrl = ((DDVideoEntityRealmProxyInterface)object).realmGet$logoUrl();
                if (realmGet$logoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, realmGet$logoUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoUrlIndex, rowIndex, false);
                }
                String realmGet$startVideo = ((DDVideoEntityRealmProxyInterface)object).realmGet$startVideo();
                if (realmGet$startVideo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startVideoIndex, rowIndex, realmGet$startVideo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startVideoIndex, rowIndex, false);
                }
                String realmGet$endVideo = ((DDVideoEntityRealmProxyInterface)object).realmGet$endVideo();
                if (realmGet$endVideo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endVideoIndex, rowIndex, realmGet$endVideo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endVideoIndex, rowIndex, false);
                }
                String realmGet$title = ((DDVideoEntityRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$serialNumber(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.partnerIdIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$partnerId(), false);
                String realmGet$token = ((DDVideoEntityRealmProxyInterface)object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, rowIndex, false);
                }
                // The integer fields are written unconditionally, with ints widened to long.
                Table.nativeSetLong(tableNativePtr, columnInfo.ifBuyIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$ifBuy(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lastAccessTimeIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$lastAccessTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isListenedIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$isListened(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.videoStatusIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$videoStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.currentPositionIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$currentPosition(), false);
                String realmGet$modulePid = ((DDVideoEntityRealmProxyInterface)object).realmGet$modulePid();
                if (realmGet$modulePid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.modulePidIndex, rowIndex, realmGet$modulePid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modulePidIndex, rowIndex, false);
                }
                String realmGet$moduleTitle = ((DDVideoEntityRealmProxyInterface)object).realmGet$moduleTitle();
                if (realmGet$moduleTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.moduleTitleIndex, rowIndex, realmGet$moduleTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.moduleTitleIndex, rowIndex, false);
                }
                String realmGet$sectionPid = ((DDVideoEntityRealmProxyInterface)object).realmGet$sectionPid();
                if (realmGet$sectionPid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, realmGet$sectionPid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sectionPidIndex, rowIndex, false);
                }
                // videoType is the last cell written for each object.
                Table.nativeSetLong(tableNativePtr, columnInfo.videoTypeIndex, rowIndex, ((DDVideoEntityRealmProxyInterface)object).realmGet$videoType(), false);
            }
        }
    }

    /**
     * Copies the field values of realmObject into a plain DDVideoEntity. A null input, or a
     * currentDepth greater than maxDepth, returns null. This model has no link fields, so depth
     * only decides whether a copy is made: with maxDepth 0, depth 0 copies and depth 1 returns
     * null.
     */
    public static DDVideoEntity createDetachedCopy(DDVideoEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DDVideoEntity unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DDVideoEntity) cachedObject.object;
            }
            // The existing plain object is refilled in place, so references already handed out see
            // the new values.
            unmanagedObject = (DDVideoEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new DDVideoEntity();
            // The new plain object is cached before its fields are filled, with the current depth
            // as its minDepth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        DDVideoEntityRealmProxyInterface unmanagedCopy = (DDVideoEntityRealmProxyInterface) unmanagedObject;
        DDVideoEntityRealmProxyInterface realmSource = (DDVideoEntityRealmProxyInterface) realmObject;

        // Each value is read through the managed getters, so the narrowing of int fields also
        // applies to the copy.
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$videoId(realmSource.realmGet$videoId());
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());
        unmanagedCopy.realmSet$initPicture(realmSource.realmGet$initPicture());
        unmanagedCopy.realmSet$logoUrl(realmSource.realmGet$logoUrl());
        unmanagedCopy.realmSet$startVideo(realmSource.realmGet$startVideo());
        unmanagedCopy.realmSet$endVideo(realmSource.realmGet$endVideo());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$serialNumber(realmSource.realmGet$serialNumber());
        unmanagedCopy.realmSet$partnerId(realmSource.realmGet$partnerId());
        unmanagedCopy.realmSet$token(realmSource.realmGet$token());
        unmanagedCopy.realmSet$ifBuy(realmSource.realmGet$ifBuy());
        unmanagedCopy.realmSet$lastAccessTime(realmSource.realmGet$lastAccessTime());
        unmanagedCopy.realmSet$isListened(realmSource.realmGet$isListened());
        unmanagedCopy.realmSet$videoStatus(realmSource.realmGet$videoStatus());
        unmanagedCopy.realmSet$currentPosition(realmSource.realmGet$currentPosition());
        unmanagedCopy.realmSet$modulePid(realmSource.realmGet$modulePid());
        unmanagedCopy.realmSet$moduleTitle(realmSource.realmGet$moduleTitle());
        unmanagedCopy.realmSet$sectionPid(realmSource.realmGet$sectionPid());
        unmanagedCopy.realmSet$videoType(realmSource.realmGet$videoType());

        return unmanagedObject;
    }

    @Override
    public l realmGet$proxyState() {
        // Returns the proxy state as is; it is null on a proxy that realm$injectObjectContext has
        // not yet set up.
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
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain DDVideoEntity never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        DDVideoEntityRealmProxy aDDVideoEntity = (DDVideoEntityRealmProxy)o;

        String path = proxyState.a().g();
        String otherPath = aDDVideoEntity.proxyState.a().g();
        // The comparison is null-safe: two null strings count as equal, and one null against a
        // value does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aDDVideoEntity.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal names but different rows still make the proxies unequal.
        if (proxyState.b().getIndex() != aDDVideoEntity.proxyState.b().getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        // The same name is used by initTable and validateTable, so all three must change together.
        return "class_DDVideoEntity";
    }

}
