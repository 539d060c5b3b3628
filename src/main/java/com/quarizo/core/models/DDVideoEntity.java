/*
 * Holds one video's metadata, playback progress and purchase state as a Realm object that Gson can
 * also fill from JSON using the @SerializedName keys. Each public getter and setter first hands
 * the call to PatchProxy.proxy with the static changeQuickRedirect. Only when that call reports
 * isSupported does the patch's result stand in; otherwise the method reaches its field through the
 * matching realmGet$ or realmSet$ accessor. Those accessors are the only code that touches the
 * fields directly, which gives a Realm proxy subclass a single place to override reads and writes.
 * The constructor seeds defaults through the same realmSet$ path, so an object Gson builds keeps
 * them for any key the JSON leaves out.
 */
package com.quarizo.core.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.realm.RealmObject;
import io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * video表的数据格式
 */

public class DDVideoEntity extends RealmObject implements com_quarizo_core_models_DDVideoEntityRealmProxyInterface, Serializable {
    /**
     * The default videoType for every new instance, written by the constructor; getVideoType
     * returns 203 until setVideoType or JSON input replaces it.
     */
    public static final int AUDIO_TYPE_VIDEO_BROCAST_INTRODUCE = 203;
    /**
     * Static, so one value is shared by every instance and every accessor; each PatchProxy.proxy
     * call in this class passes it along with that call's own distinct constant, running from 3210
     * to 3250.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //对象属性名称和json名称相同时，注解可以不加
    @SerializedName("userId")
    private String userId;
    /**
     * Like userId, this id is a String with no constructor default, so it stays null until a
     * setter or JSON fills it.
     */
    @SerializedName("videoId")
    private String videoId;
    // 内容时长(秒)
    @SerializedName("duration")
    private long duration;
    // 内容缩图地址
    @SerializedName("initPicture")
    private String initPicture;
    // 内容缩小logo图标地址
    @SerializedName("logoUrl")
    private String logoUrl;
    // 开始播放地址
    @SerializedName("startVideo")
    private String startVideo;
    // 结束播放地址
    @SerializedName("endVideo")
    private String endVideo;
    // 标题
    @SerializedName("title")
    private String title;
    // 序号
    @SerializedName("serialNumber")
    private long serialNumber;
    // 合作分组id
    @SerializedName("partnerId")
    private long partnerId;

    /**
     * The constructor seeds this with an empty string rather than null, so a fresh entity prints
     * token='' in toString.
     */
    @SerializedName("token")
    private String token;

    //课程 0未购买； 1去购买； 2 已购买
    @SerializedName("ifBuy")
    private int ifBuy;

    /**
     * Starts at 0 from the constructor; nothing in this class reads or changes it except its own
     * accessors and toString.
     */
    @SerializedName("lastAccessTime")
    private long lastAccessTime;

    /**
     * 视频是否播放完成 0未完成 1完成
     */
    @SerializedName("isListened")
    private int isListened;

    /**
     * 是否可播放 1 可以 2 不可以
     */
    @SerializedName("videoStatus")
    private int videoStatus;

    /**
     * An int, unlike the long duration, so it can hold at most Integer.MAX_VALUE; it starts at 0.
     */
    @SerializedName("currentPosition")
    private int currentPosition;

    /**
     * modulePid, moduleTitle and sectionPid all start as empty strings from the constructor, so
     * JSON without these keys leaves them empty rather than null.
     */
    @SerializedName("modulePid")
    private String modulePid;

    @SerializedName("moduleTitle")
    private String moduleTitle;

    @SerializedName("sectionPid")
    private String sectionPid;

    private int videoType;

    /**
     * Kept as a public no-argument constructor because Realm and Gson create instances through it;
     * the defaults it writes are what remains for any JSON key or stored value that is not
     * supplied.
     */
    public DDVideoEntity() {
        // On a Realm proxy subclass, the object context is injected before the realmSet$ calls
        // below, because the proxy may override those calls and they then need that context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through realmSet$ rather than direct field writes, so an overriding proxy
        // receives them too; the five zero defaults below repeat Java's own default and matter
        // only on that path.
        realmSet$token("");
        realmSet$ifBuy(0);
        realmSet$lastAccessTime(0);
        realmSet$isListened(0);
        realmSet$videoStatus(0);
        realmSet$currentPosition(0);
        realmSet$modulePid("");
        realmSet$moduleTitle("");
        realmSet$sectionPid("");
        // The only non-zero default, so a fresh entity reports getVideoType() == 203.
        realmSet$videoType(AUDIO_TYPE_VIDEO_BROCAST_INTRODUCE);

    }

    /**
     * Returns the patch's boxed Integer, unwrapped, when PatchProxy reports isSupported, and the
     * stored value otherwise; with the constructor default, a fresh entity returns 0.
     */
    public int getIfBuy() {
        // An empty argument array plus Integer.TYPE as the return type describe this no-argument
        // int getter to PatchProxy; the other getters follow the same shape with their own types.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3210, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : realmGet$ifBuy();
    }

    /**
     * When a patch handles the call, the method returns before realmSet$ifBuy, so the stored value
     * changes only if the patch writes it itself.
     */
    public void setIfBuy(int ifBuy) {
        // The int is boxed into the Object[] that PatchProxy takes, while Integer.TYPE in the
        // parameter types keeps the primitive signature.
        if (PatchProxy.proxy(new Object[]{new Integer(ifBuy)}, this, changeQuickRedirect, false, 3211, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ifBuy(ifBuy);
    }

    /**
     * Nothing seeds userId, so this returns null for a fresh instance until setUserId or JSON
     * supplies a value.
     */
    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3212, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$userId();
    }

    public void setUserId(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 3213, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$userId(userId);
    }

    public String getVideoId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3214, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$videoId();
    }

    /**
     * Stores whatever String is given, including null or an empty string; no format or uniqueness
     * is checked here.
     */
    public void setVideoId(String videoId) {
        if (PatchProxy.proxy(new Object[]{videoId}, this, changeQuickRedirect, false, 3215, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$videoId(videoId);
    }

    /**
     * A long with no constructor default, so a fresh entity returns 0; for example, a 90-minute
     * video would carry 5400.
     */
    public long getDuration() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3216, new Class[0], Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : realmGet$duration();
    }

    /**
     * Long.TYPE and a boxed Long mirror the long parameter for PatchProxy; the value is stored as
     * given, with no range check.
     */
    public void setDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 3217, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$duration(duration);
    }

    /**
     * Returns the picture address exactly as stored; it has no default, so it is null until set.
     */
    public String getInitPicture() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3218, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$initPicture();
    }

    public void setInitPicture(String initPicture) {
        if (PatchProxy.proxy(new Object[]{initPicture}, this, changeQuickRedirect, false, 3219, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$initPicture(initPicture);
    }

    public String getLogoUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3220, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$logoUrl();
    }

    public void setLogoUrl(String logoUrl) {
        if (PatchProxy.proxy(new Object[]{logoUrl}, this, changeQuickRedirect, false, 3221, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$logoUrl(logoUrl);
    }

    /**
     * startVideo and endVideo are independent fields; nothing here requires both to be set or ties
     * one to the other.
     */
    public String getStartVideo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3222, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$startVideo();
    }

    public void setStartVideo(String startVideo) {
        if (PatchProxy.proxy(new Object[]{startVideo}, this, changeQuickRedirect, false, 3223, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$startVideo(startVideo);
    }

    public String getEndVideo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3224, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$endVideo();
    }

    public void setEndVideo(String endVideo) {
        if (PatchProxy.proxy(new Object[]{endVideo}, this, changeQuickRedirect, false, 3225, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$endVideo(endVideo);
    }

    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3226, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$title();
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 3227, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$title(title);
    }

    /**
     * No default is set, so every entity that was never given a number reports 0.
     */
    public long getSerialNumber() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3228, new Class[0], Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : realmGet$serialNumber();
    }

    public void setSerialNumber(long serialNumber) {
        if (PatchProxy.proxy(new Object[]{new Long(serialNumber)}, this, changeQuickRedirect, false, 3229, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$serialNumber(serialNumber);
    }

    /**
     * Stored as a long with no default, so an entity without a partner group reads 0.
     */
    public long getPartnerId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3230, new Class[0], Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : realmGet$partnerId();
    }

    public void setPartnerId(long partnerId) {
        if (PatchProxy.proxy(new Object[]{new Long(partnerId)}, this, changeQuickRedirect, false, 3231, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$partnerId(partnerId);
    }

    public long getLastAccessTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3232, new Class[0], Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : realmGet$lastAccessTime();
    }

    /**
     * Any long is accepted, including 0 or a negative value, and it replaces the previous value
     * outright.
     */
    public void setLastAccessTime(long lastAccessTime) {
        if (PatchProxy.proxy(new Object[]{new Long(lastAccessTime)}, this, changeQuickRedirect, false, 3233, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$lastAccessTime(lastAccessTime);
    }

    /**
     * Returns an empty string rather than null for a fresh entity because the constructor seeds
     * token; setToken(null) would still store null.
     */
    public String getToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3234, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$token();
    }

    public void setToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 3235, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$token(token);
    }

    public int getIsListened() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3236, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : realmGet$isListened();
    }

    /**
     * Stores any int, so the 0/1 values in the field comment hold only as long as callers pass
     * them.
     */
    public void setIsListened(int isListened) {
        if (PatchProxy.proxy(new Object[]{new Integer(isListened)}, this, changeQuickRedirect, false, 3237, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$isListened(isListened);
    }

    public int getVideoStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3238, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : realmGet$videoStatus();
    }

    /**
     * Stores any int; the 1/2 meanings described on the field are not enforced here, and a fresh
     * entity reads 0.
     */
    public void setVideoStatus(int videoStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(videoStatus)}, this, changeQuickRedirect, false, 3239, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$videoStatus(videoStatus);
    }

    /**
     * Returns 0 for a fresh entity; as an int it cannot hold positions beyond Integer.MAX_VALUE.
     */
    public int getCurrentPosition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3240, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : realmGet$currentPosition();
    }

    public void setCurrentPosition(int currentPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPosition)}, this, changeQuickRedirect, false, 3241, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$currentPosition(currentPosition);
    }

    /**
     * Returns an empty string for a fresh instance because of the constructor default, and null
     * only if null was set explicitly.
     */
    public String getModulePid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3242, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$modulePid();
    }

    public void setModulePid(String modulePid) {
        if (PatchProxy.proxy(new Object[]{modulePid}, this, changeQuickRedirect, false, 3243, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$modulePid(modulePid);
    }

    public String getModuleTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3244, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$moduleTitle();
    }

    public void setModuleTitle(String moduleTitle) {
        if (PatchProxy.proxy(new Object[]{moduleTitle}, this, changeQuickRedirect, false, 3245, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$moduleTitle(moduleTitle);
    }

    public String getSectionPid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3246, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : realmGet$sectionPid();
    }

    public void setSectionPid(String sectionPid) {
        if (PatchProxy.proxy(new Object[]{sectionPid}, this, changeQuickRedirect, false, 3247, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$sectionPid(sectionPid);
    }

    /**
     * Returns AUDIO_TYPE_VIDEO_BROCAST_INTRODUCE (203) unless setVideoType or JSON input has
     * changed it.
     */
    public int getVideoType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3248, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : realmGet$videoType();
    }

    /**
     * Uses the same guard as the other setters; when a patch handles the call, the constructor's
     * 203 or the last value set stays in place.
     */
    public void setVideoType(int videoType) {
        if (PatchProxy.proxy(new Object[]{new Integer(videoType)}, this, changeQuickRedirect, false, 3249, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$videoType(videoType);
    }

    /**
     * Builds the text from realmGet$ calls rather than the public getters, so the per-field
     * PatchProxy checks are skipped; only its own check at the top can replace the whole string.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3250, new Class[0], String.class);
        // For a fresh entity the text starts DDVideoEntity{userId='null', videoId='null',
        // duration=0 and ends videoType=203}, because string concatenation prints null fields as
        // null.
        return proxy.isSupported ? (String) proxy.result : "DDVideoEntity{userId='" + realmGet$userId() + "', videoId='" + realmGet$videoId() + "', duration=" + realmGet$duration() + ", initPicture='" + realmGet$initPicture() + "', logoUrl='" + realmGet$logoUrl() + "', startVideo='" + realmGet$startVideo() + "', endVideo='" + realmGet$endVideo() + "', title='" + realmGet$title() + "', serialNumber=" + realmGet$serialNumber() + ", partnerId=" + realmGet$partnerId() + ", token='" + realmGet$token() + "', ifBuy=" + realmGet$ifBuy() + ", lastAccessTime=" + realmGet$lastAccessTime() + ", isListened=" + realmGet$isListened() + ", currentPosition=" + realmGet$currentPosition() + ", modulePid='" + realmGet$modulePid() + "', moduleTitle='" + realmGet$moduleTitle() + "', sectionPid='" + realmGet$sectionPid() + "', videoType=" + realmGet$videoType() + '}';
    }

    /**
     * A plain field read on this class; every public getter and toString reads through these
     * realmGet$ methods, so a Realm proxy subclass that overrides them changes what those methods
     * see.
     */
    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public int realmGet$currentPosition() {
        return this.currentPosition;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public long realmGet$duration() {
        return this.duration;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$endVideo() {
        return this.endVideo;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public int realmGet$ifBuy() {
        return this.ifBuy;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$initPicture() {
        return this.initPicture;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public int realmGet$isListened() {
        return this.isListened;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public long realmGet$lastAccessTime() {
        return this.lastAccessTime;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$logoUrl() {
        return this.logoUrl;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$modulePid() {
        return this.modulePid;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$moduleTitle() {
        return this.moduleTitle;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public long realmGet$partnerId() {
        return this.partnerId;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$sectionPid() {
        return this.sectionPid;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public long realmGet$serialNumber() {
        return this.serialNumber;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$startVideo() {
        return this.startVideo;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$title() {
        return this.title;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$token() {
        // Returns the empty string seeded by the constructor until setToken or JSON replaces it.
        return this.token;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$userId() {
        return this.userId;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public String realmGet$videoId() {
        return this.videoId;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public int realmGet$videoStatus() {
        return this.videoStatus;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public int realmGet$videoType() {
        return this.videoType;
    }

    /**
     * A plain field write; the constructor defaults and every public setter that is not patched
     * funnel through these realmSet$ methods.
     */
    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$currentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$endVideo(String endVideo) {
        this.endVideo = endVideo;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$ifBuy(int ifBuy) {
        this.ifBuy = ifBuy;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$initPicture(String initPicture) {
        this.initPicture = initPicture;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$isListened(int isListened) {
        this.isListened = isListened;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$lastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$logoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$modulePid(String modulePid) {
        this.modulePid = modulePid;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$moduleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$partnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$sectionPid(String sectionPid) {
        this.sectionPid = sectionPid;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$serialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$startVideo(String startVideo) {
        this.startVideo = startVideo;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$token(String token) {
        // Also called by the constructor with an empty string, so this runs for every new
        // instance.
        this.token = token;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$videoId(String videoId) {
        this.videoId = videoId;
    }

    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$videoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * Also called by the constructor with AUDIO_TYPE_VIDEO_BROCAST_INTRODUCE, so every instance
     * passes through here at least once.
     */
    @Override // io.realm.com_quarizo_core_models_DDVideoEntityRealmProxyInterface
    public void realmSet$videoType(int videoType) {
        this.videoType = videoType;
    }
}
