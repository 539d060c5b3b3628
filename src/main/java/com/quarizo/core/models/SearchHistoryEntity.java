/*
 * Keeps one search query as a Realm record with its text, a creation time in epoch milliseconds,
 * and a long primary key derived from the text. The convenience constructor fills all three values
 * from a single string, while the no-argument constructor leaves them to Realm or the setters. The
 * public getters and setters for the text and the time consult the Robust PatchProxy first and
 * otherwise go through realmGet$/realmSet$. The id has no public accessor, only the realm pair.
 */
package com.quarizo.core.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.annotations.NonNull;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_quarizo_core_models_SearchHistoryEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 搜索历史存储数据模型
 */
public class SearchHistoryEntity extends RealmObject implements com_quarizo_core_models_SearchHistoryEntityRealmProxyInterface,
        Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * On a plain instance this leaves historyId at 0, history at null and timeStamp at 0.
     */
    public SearchHistoryEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * NonNull is only an annotation. A null history throws NullPointerException at hashCode before
     * any field is set.
     */
    public SearchHistoryEntity(@NonNull String history) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The id is String.hashCode widened to long, so equal texts always give the same primary
        // key. For example, "ab" gives 97*31+98 = 3105, and a negative hash code stays negative
        // after widening.
        realmSet$historyId(history.hashCode());
        realmSet$history(history);
        // The time is taken when the object is constructed, not when it is stored.
        realmSet$timeStamp(System.currentTimeMillis());
    }


    /**
     * 搜索内容
     */
    @SerializedName("history")
    private String history;

    /**
     * 记录生成时间
     */
    @SerializedName("timeStamp")
    private long timeStamp;

    /**
     * 记录ID
     */
    @PrimaryKey
    @SerializedName("historyId")
    private long historyId;

    public String getHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3327, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return realmGet$history();
        }
    }

    public void setHistory(String history) {
        if (PatchProxy.proxy(new Object[]{history}, this, changeQuickRedirect, false, 3328, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$history(history);
    }

    public long getTimeStamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3329, new Class[0], long.class);
        if (result.isSupported) {
            // A patched result arrives boxed and is unboxed to long here.
            return (Long) result.result;
        } else {
            return realmGet$timeStamp();
        }
    }

    public void setTimeStamp(long timeStamp) {
        // The long is boxed for the argument array, while long.class keeps the primitive parameter
        // type.
        if (PatchProxy.proxy(new Object[]{new Long(timeStamp)}, this, changeQuickRedirect, false, 3330, new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        realmSet$timeStamp(timeStamp);
    }

    @Override
    public String realmGet$history() {
        return history;
    }

    @Override
    public void realmSet$history(String history) {
        this.history = history;
    }

    @Override
    public long realmGet$timeStamp() {
        return timeStamp;
    }

    @Override
    public void realmSet$timeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public long realmGet$historyId() {
        return historyId;
    }

    /**
     * No public setter reaches this. On a managed object Realm rejects any change to a primary
     * key, so the id has to be in place before insertion.
     */
    @Override
    public void realmSet$historyId(long historyId) {
        this.historyId = historyId;
    }
}
