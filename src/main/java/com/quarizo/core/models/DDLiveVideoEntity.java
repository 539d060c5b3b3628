/*
 * Holds one playback record for a course section's video as a Realm object that Gson can map and
 * Java can serialize. Each public getter and setter first hands the call to PatchProxy with the
 * shared static changeQuickRedirect. Only when the result is not supported does it fall through to
 * the matching realmGet$ or realmSet$ method. Those methods touch the plain fields here, while on
 * a Realm-managed instance Realm's generated proxy subclass overrides them to use the database.
 */
package com.quarizo.core.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.realm.RealmObject;
import io.realm.com_quarizo_core_models_DDLiveVideoEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class DDLiveVideoEntity extends RealmObject implements com_quarizo_core_models_DDLiveVideoEntityRealmProxyInterface,
        Serializable {

    /**
     * Shared by every instance and passed to each PatchProxy call. When the redirect does not
     * handle a call, the result's isSupported is false and the accessor uses its Realm method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each serialized name equals its field name, so renaming a field keeps the JSON key unless
     * this value changes too.
     */
    @SerializedName(value = "coursePid")
    private String coursePid;
    @SerializedName(value = "sectionPid")
    private String sectionPid;
    @SerializedName(value = "isListened")
    private int isListened;
    @SerializedName(value = "duration")
    private long duration;
    /**
     * Unlike the other fields, the constructor gives this no default, so it stays null until
     * setUserId is called.
     */
    @SerializedName(value = "userId")
    private String userId;
    @SerializedName(value = "currentPosition")
    private int currentPosition;
    /**
     * The constructor sets this to 201 rather than leaving it at zero.
     */
    @SerializedName(value = "videoType")
    private int videoType;
    @SerializedName(value = "lastAccessTime")
    private long lastAccessTime;

    /**
     * Injects the proxy's object context before the defaults are written, since a proxy's
     * realmSet$ needs it. Defaults go through realmSet$ rather than the fields so a proxy subclass
     * receives them too.
     */
    public DDLiveVideoEntity() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$coursePid("");
        realmSet$sectionPid("");
        realmSet$isListened(0);
        realmSet$duration(0L);
        realmSet$currentPosition(0);
        realmSet$videoType(201);
        realmSet$lastAccessTime(0L);
    }

    public String getCoursePid() {
        // Empty argument arrays mean no parameters, String.class declares the return type, and
        // 3194 is this method's own number. The numbers run consecutively through the accessors,
        // so any new accessor needs an unused one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3194, new Class[0], String.class);
        if (result.isSupported) {
            // The patched value is cast to String, so it must be a String or null.
            return (String) result.result;
        }
        return realmGet$coursePid();
    }

    public void setCoursePid(final String coursePid) {
        // A supported result ends the call without storing coursePid, leaving the old value in
        // place.
        if (PatchProxy.proxy(new Object[]{coursePid}, this, changeQuickRedirect, false, 3195, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$coursePid(coursePid);
    }

    public String getSectionPid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3196, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$sectionPid();
    }

    public void setSectionPid(final String sectionPid) {
        if (PatchProxy.proxy(new Object[]{sectionPid}, this, changeQuickRedirect, false, 3197, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$sectionPid(sectionPid);
    }

    public int getIsListened() {
        // Integer.TYPE declares a primitive int return rather than a boxed Integer.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3198, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            // Unboxing needs an Integer result; a null result would throw NullPointerException
            // here.
            return ((Integer) result.result).intValue();
        }
        return realmGet$isListened();
    }

    public void setIsListened(int isListened) {
        // The int is boxed so it fits the Object[] argument array. Integer.TYPE in the parallel
        // class array still records the parameter as primitive.
        if (PatchProxy.proxy(new Object[]{new Integer(isListened)}, this, changeQuickRedirect, false, 3199, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$isListened(isListened);
    }

    public long getDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3200, new Class[0], Long.TYPE);
        if (result.isSupported) {
            // As with the int getters, a null or non-Long patched result fails on this unboxing.
            return ((Long) result.result).longValue();
        }
        return realmGet$duration();
    }

    public void setDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 3201, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$duration(duration);
    }

    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3202, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null for a fresh object because the constructor leaves userId unset.
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 3203, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$userId(userId);
    }

    public int getCurrentPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3204, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return realmGet$currentPosition();
    }

    public void setCurrentPosition(int currentPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, 3205, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$currentPosition(currentPosition);
    }

    public int getVideoType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3206, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return realmGet$videoType();
    }

    public void setVideoType(int videoType) {
        if (PatchProxy.proxy(new Object[]{new Integer(videoType)}, this, changeQuickRedirect, false, 3207, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$videoType(videoType);
    }

    public long getLastAccessTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3208, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return realmGet$lastAccessTime();
    }

    public void setLastAccessTime(long lastAccessTime) {
        if (PatchProxy.proxy(new Object[]{new Long(lastAccessTime)}, this, changeQuickRedirect, false, 3209, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$lastAccessTime(lastAccessTime);
    }

    /**
     * The realmGet$ methods implement the proxy interface and return the in-memory fields
     * directly.
     */
    @Override
    public String realmGet$coursePid() {
        return coursePid;
    }

    @Override
    public int realmGet$currentPosition() {
        return currentPosition;
    }

    @Override
    public long realmGet$duration() {
        return duration;
    }

    @Override
    public int realmGet$isListened() {
        return isListened;
    }

    @Override
    public long realmGet$lastAccessTime() {
        return lastAccessTime;
    }

    @Override
    public String realmGet$sectionPid() {
        return sectionPid;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public int realmGet$videoType() {
        return videoType;
    }

    /**
     * The realmSet$ methods assign the fields directly. Each public setter and the constructor
     * write through them.
     */
    @Override
    public void realmSet$coursePid(String coursePid) {
        this.coursePid = coursePid;
    }

    @Override
    public void realmSet$currentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$isListened(int isListened) {
        this.isListened = isListened;
    }

    @Override
    public void realmSet$lastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    @Override
    public void realmSet$sectionPid(String sectionPid) {
        this.sectionPid = sectionPid;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    /**
     * Also sets the constructor's default of 201, so changing that default means editing only the
     * constructor.
     */
    @Override
    public void realmSet$videoType(int videoType) {
        this.videoType = videoType;
    }
}
