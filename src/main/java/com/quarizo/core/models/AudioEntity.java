/*
 * Holds one audio item's metadata as a Realm model, with Gson annotations that map JSON keys onto
 * the fields, and it can also travel through Java serialization. Each public getter, setter,
 * equals and hashCode first offers the call to Robust's PatchProxy using the shared static
 * changeQuickRedirect; only when the patch does not handle it does the method run its own body.
 * That body reads and writes through the realmGet$ and realmSet$ accessors rather than the fields,
 * so a Realm proxy subclass overriding those accessors sees every access. The constructor seeds
 * defaults through the same setters, and getStrAudioId and getAudioName substitute fallback values
 * when the stored text is empty.
 */
package com.quarizo.core.models;

import android.text.TextUtils;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_quarizo_core_models_AudioEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Extends RealmObject and implements the generated proxy interface, whose realmGet$ and realmSet$
 * methods are defined at the end of the class; strAudioId is the Realm primary key, and equals and
 * hashCode are both built from the same set of 56 instance fields.
 */
public class AudioEntity extends RealmObject implements com_quarizo_core_models_AudioEntityRealmProxyInterface, Serializable {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; when a call comes back
     * with isSupported true, the method returns the patch's result or, for setters, returns
     * without storing anything.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as an empty string because the constructor sets it to "" rather than leaving it null.
     */
    @Expose
    @SerializedName("albumIcon")
    private String albumIcon;
    @Expose
    @SerializedName("albumName")
    private String albumName;
    @Expose
    @SerializedName("albumTeller")
    private String albumTeller;
    @Expose
    @SerializedName("audioArticleUrl")
    private String audioArticleUrl;
    @Expose
    @SerializedName("audioCoverUrl")
    private String audioCoverUrl;
    /**
     * Plain int, so it reads as 0 until set and cannot be null, unlike the boxed Integer fields
     * such as audioFree and showIndex.
     */
    @Expose
    @SerializedName("audioDuration")
    private int audioDuration;
    /**
     * Boxed Integer, so it may hold null; the constructor sets 0, and equals compares it with
     * Objects.equal, which treats two nulls as equal.
     */
    @Expose
    @SerializedName("audioFree")
    private Integer audioFree;
    @Expose
    @SerializedName("audioFrom")
    private int audioFrom;
    @Expose
    @SerializedName("audioHateNum")
    private int audioHateNum;
    @Expose
    @SerializedName("audioIcon")
    private String audioIcon;
    @Expose
    @SerializedName("audioIndexCoverUrl")
    private String audioIndexCoverUrl;
    @Expose
    @SerializedName("audioLoveNum")
    private int audioLoveNum;
    @Expose
    @SerializedName("audioName")
    private String audioName;
    @Expose
    @SerializedName("audioPath")
    private String audioPath;
    /**
     * Public and also read by getStrAudioId as the fallback identifier when strAudioId is null or
     * empty.
     */
    @Expose
    @SerializedName("audioPid")
    public String audioPid;
    @Expose
    @SerializedName("audioScore")
    private int audioScore;
    @Expose
    @SerializedName("audioShareDes")
    private String audioShareDes;
    @Expose
    @SerializedName("audioShareImg")
    private String audioShareImg;
    @Expose
    @SerializedName("audioShareTitle")
    private String audioShareTitle;
    @Expose
    @SerializedName("audioSize")
    private int audioSize;
    @Expose
    @SerializedName("audioStatus")
    private String audioStatus;
    @Expose
    @SerializedName("audioSubtitle")
    private String audioSubtitle;
    @Expose
    @SerializedName("audioTags")
    private String audioTags;
    @Expose
    @SerializedName("audioTeller")
    private String audioTeller;
    @Expose
    @SerializedName("audioTime")
    private String audioTime;
    @Expose
    @SerializedName("audioTitle")
    private String audioTitle;
    /**
     * Stored separately from topicId further down; the two are set, compared and hashed
     * independently, so changing one never changes the other.
     */
    @Expose
    @SerializedName("audioTopicId")
    private int audioTopicId;
    /**
     * Defaults to -1 in the constructor, not 0, so an untouched entity differs from one whose type
     * was set to 0.
     */
    @Expose
    @SerializedName("audioType")
    private int audioType;
    @Expose
    @SerializedName("audioUrl")
    private String audioUrl;

    /**
     * 书衣
     */
    @Expose
    @SerializedName("bookCoverUrl")
    private String bookCoverUrl;
    /**
     * 收藏
     */
    @Expose
    @SerializedName("collected")
    private int collected;
    @Expose
    @SerializedName("commentSwitch")
    private int commentSwitch;

    @SerializedName("currentType")
    private int currentType;
    @Expose
    @SerializedName("docSwitch")
    private int docSwitch;
    public int freeType;
    /**
     * Starts as "" from the constructor, like groupTitle and albumIcon.
     */
    @Expose
    @SerializedName("groupId")
    private String groupId;
    @Expose
    @SerializedName("groupTitle")
    private String groupTitle;
    /**
     * Mapped from the JSON key albumId, not id; being a boxed Long it can be null, and equals
     * compares it null-safely.
     */
    @Expose
    @SerializedName("albumId")
    @Deprecated
    private Long id; // 已废弃
    /**
     * Plain int flag, separate from the boxed audioFree and from freeType; the three are stored
     * and compared independently.
     */
    @Expose
    @SerializedName("isFree")
    private int isFree;
    /**
     * 是否听过
     */
    @Expose
    @SerializedName("isListened")
    private int isListened;
    /**
     * 最近访问时间戳
     */
    @Expose
    @SerializedName("lastAccessTime")
    private long lastAccessTime;
    /**
     * 最近收听
     */
    @Expose
    @SerializedName("lastListenTime")
    private String lastListenTime;
    /**
     * Stored as text with no default, so it stays null until set.
     */
    @Expose
    @SerializedName("listId")
    private String listId;
    /**
     * Together with log_type, a plain string with no default; both are part of equals and
     * hashCode.
     */
    @Expose
    @SerializedName("log_id")
    private String log_id;
    @Expose
    @SerializedName("log_type")
    private String log_type;
    @Expose
    @SerializedName("manuscript")
    private String manuscript;// 文稿内容
    /**
     * Plain int with no default beyond 0; it takes part in equality like the other ints.
     */
    @Expose
    @SerializedName("memoInt2")
    private int memoInt2;
    @Expose
    @SerializedName("miniCoverUrl")
    private String miniCoverUrl;
    /**
     * Boxed Integer with no constructor default, so it is null until set and getShowIndex can
     * return null.
     */
    @Expose
    @SerializedName("showIndex")
    private Integer showIndex;
    @Expose
    @SerializedName("sourceName")
    private String sourceName;
    /**
     * Realm primary key; getStrAudioId does not return this raw value when it is null or empty,
     * but falls back to audioPid and then to "".
     */
    @Expose
    @SerializedName("strAudioId")
    @PrimaryKey
    private String strAudioId;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("tokenVersion")
    private String tokenVersion;
    /**
     * Defaults to 1 in the constructor, unlike most int fields here, which start at 0.
     */
    @Expose
    @SerializedName("topicFlag")
    private int topicFlag;
    @Expose
    @SerializedName("topicId")
    private int topicId;
    /**
     * Defaults to the string "-1" in the constructor rather than null.
     */
    @Expose
    @SerializedName("userId")
    private String userId;

    /**
     * Builds an entity with fixed defaults; a Realm proxy instance gets its object context
     * injected first so that the realmSet$ calls that follow reach the proxy's state.
     */
    public AudioEntity() {
        // Only a Realm-generated proxy subclass passes this check; a plain new AudioEntity() skips
        // the injection and keeps its values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through realmSet$ rather than direct assignment, so that a proxy subclass
        // overriding those setters receives them too.
        realmSet$userId("-1");
        realmSet$groupId("");
        realmSet$groupTitle("");
        // lastAccessTime is a long set to 0, while lastListenTime below is a String set to "0";
        // the two are stored in different types and compared separately.
        realmSet$lastAccessTime(0L);
        realmSet$albumIcon("");
        realmSet$isListened(0);
        // Gives audioType the default -1; getAudioType therefore returns -1 for a fresh entity.
        realmSet$audioType(-1);
        realmSet$currentType(0);
        realmSet$lastListenTime("0");
        // topicFlag starts at 1, and audioFree starts as a boxed 0 rather than null.
        realmSet$topicFlag(1);
        realmSet$audioFree(0);
        realmSet$freeType(0);
    }

    /**
     * Shows the pattern every accessor follows: an empty argument array and empty parameter-type
     * array describe a no-argument method, String.class its return type; if the patch handles the
     * call its result is cast and returned, otherwise the value comes from realmGet$.
     */
    public String getGroupTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3080, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$groupTitle();
    }

    /**
     * Setter pattern: the argument goes in the Object array and its declared type in the Class
     * array; when the patch handles the call the method returns early and nothing is stored.
     */
    public void setGroupTitle(String paramGroupTitle) {
        if (PatchProxy.proxy(new Object[]{paramGroupTitle}, this, changeQuickRedirect, false, 3081,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$groupTitle(paramGroupTitle);
    }

    /**
     * Getter for a primitive long: the patch result arrives as an Object, so it is cast to Long
     * and unboxed on return.
     */
    public long getLastAccessTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3082, new Class[0],
            long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return realmGet$lastAccessTime();
    }

    public void setLastAccessTime(long paramLastAccessTime) {
        // The long argument is boxed so it fits in the Object array, while long.class keeps the
        // primitive parameter type in the signature passed to the patch.
        if (PatchProxy.proxy(new Object[]{new Long(paramLastAccessTime)}, this, changeQuickRedirect, false, 3083,
            new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        realmSet$lastAccessTime(paramLastAccessTime);
    }

    public String getGroupId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3084, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$groupId();
    }

    public void setGroupId(String paramGroupId) {
        if (PatchProxy.proxy(new Object[]{paramGroupId}, this, changeQuickRedirect, false, 3085,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$groupId(paramGroupId);
    }

    /**
     * Returns the boxed id mapped from JSON albumId; the result can be null.
     */
    public Long getId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3086, new Class[0],
            Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return realmGet$id();
    }

    /**
     * Accepts null, since the field is a boxed Long.
     */
    public void setId(Long paramId) {
        if (PatchProxy.proxy(new Object[]{paramId}, this, changeQuickRedirect, false, 3087,
            new Class[]{Long.class}, void.class).isSupported) {
            return;
        }
        realmSet$id(paramId);
    }

    /**
     * tokenVersion and token are stored as independent strings; this class does not check one
     * against the other.
     */
    public String getTokenVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3088, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$tokenVersion();
    }

    public void setTokenVersion(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3089,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$tokenVersion(value);
    }

    public String getToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3090, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$token();
    }

    public void setToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 3091,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$token(token);
    }

    public String getSourceName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3092, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$sourceName();
    }

    public void setSourceName(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3093,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$sourceName(value);
    }

    /**
     * Returns -1 for a fresh entity because of the constructor default; a patched result is cast
     * to Integer and unboxed.
     */
    public int getAudioType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3094, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$audioType();
    }

    /**
     * The int is boxed into an Integer for the Object array, with int.class describing the
     * parameter.
     */
    public void setAudioType(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 3095,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioType(value);
    }

    public String getLog_id() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3096, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$log_id();
    }

    public void setLog_id(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3097,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$log_id(value);
    }

    public String getLog_type() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3098, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$log_type();
    }

    public void setLog_type(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3099,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$log_type(value);
    }

    public String getListId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3100, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$listId();
    }

    public void setListId(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3101,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$listId(value);
    }

    public int getTopicId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3102, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$topicId();
    }

    public void setTopicId(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 3103,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$topicId(value);
    }

    public String getAlbumIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3104, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$albumIcon();
    }

    public void setAlbumIcon(String albumIcon) {
        if (PatchProxy.proxy(new Object[]{albumIcon}, this, changeQuickRedirect, false, 3105,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$albumIcon(albumIcon);
    }

    public String getAlbumName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3106, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$albumName();
    }

    public void setAlbumName(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3107,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$albumName(value);
    }

    public String getAlbumTeller() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3108, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$albumTeller();
    }

    public void setAlbumTeller(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3109,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$albumTeller(value);
    }

    /**
     * Resolves an identifier in order: the non-empty strAudioId, else the non-empty audioPid, else
     * "". It never returns null unless the patch does. Example: strAudioId null and audioPid "a1"
     * gives "a1"; both null or "" gives "".
     */
    public String getStrAudioId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3110, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either value moves on to the
        // audioPid check.
        if (!TextUtils.isEmpty(realmGet$strAudioId())) {
            return realmGet$strAudioId();
        }
        // Same emptiness test for the fallback; an empty audioPid is not returned, so callers
        // cannot get null from this branch.
        if (!TextUtils.isEmpty(realmGet$audioPid())) {
            return realmGet$audioPid();
        }
        // Both sources empty: "" is returned, so callers can call string methods on the result
        // without a null check.
        return "";
    }

    /**
     * Returns the stored name when it is non-empty; for null or "" it returns a fixed fallback
     * text, so the result is never empty.
     */
    public String getAudioName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3111, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The fallback literal is built on every call but only returned when the stored name is
        // null or empty.
        String fallbackName = "好好学习，天天想上";
        if (!TextUtils.isEmpty(realmGet$audioName())) {
            return realmGet$audioName();
        }
        return fallbackName;
    }

    public String getAudioIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3112, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioIcon();
    }

    public String getAudioPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3113, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioPath();
    }

    /**
     * Writes only the raw strAudioId; if given null or "", getStrAudioId will still report
     * audioPid when that is set.
     */
    public void setStrAudioId(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3114,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$strAudioId(value);
    }

    /**
     * Plain int read through realmGet$, like the other numeric getters.
     */
    public int getMemoInt2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3115, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$memoInt2();
    }

    public void setMemoInt2(int memoInt2) {
        if (PatchProxy.proxy(new Object[]{new Integer(memoInt2)}, this, changeQuickRedirect, false, 3116,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$memoInt2(memoInt2);
    }

    public int getAudioTopicId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3117, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$audioTopicId();
    }

    public void setAudioTopicId(int audioTopicId) {
        if (PatchProxy.proxy(new Object[]{new Integer(audioTopicId)}, this, changeQuickRedirect, false, 3118,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioTopicId(audioTopicId);
    }

    public int getAudioSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3119, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$audioSize();
    }

    public void setAudioSize(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 3120,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioSize(value);
    }

    /**
     * audioLoveNum and audioHateNum are independent counts; nothing here keeps them in any
     * relation to each other.
     */
    public int getAudioLoveNum() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3121, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$audioLoveNum();
    }

    public void setAudioLoveNum(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 3122,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioLoveNum(value);
    }

    public String getAudioTags() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3123, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioTags();
    }

    public void setAudioTags(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3124,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioTags(value);
    }

    public String getAudioShareDes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3125, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioShareDes();
    }

    public void setAudioShareDes(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3126,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioShareDes(value);
    }

    /**
     * Stores the raw value, null included; getAudioName hides an empty value behind its fallback,
     * but equals and hashCode see the raw field.
     */
    public void setAudioName(String audioName) {
        if (PatchProxy.proxy(new Object[]{audioName}, this, changeQuickRedirect, false, 3127,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioName(audioName);
    }

    public void setAudioIcon(String audioIcon) {
        if (PatchProxy.proxy(new Object[]{audioIcon}, this, changeQuickRedirect, false, 3128,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioIcon(audioIcon);
    }

    /**
     * Plain int getter; 0 unless set, since the constructor leaves audioFrom alone.
     */
    public int getAudioFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3129, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$audioFrom();
    }

    public void setAudioFrom(int audioFrom) {
        if (PatchProxy.proxy(new Object[]{new Integer(audioFrom)}, this, changeQuickRedirect, false, 3130,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioFrom(audioFrom);
    }

    public int getAudioDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3131, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$audioDuration();
    }

    public void setAudioDuration(int audioDuration) {
        if (PatchProxy.proxy(new Object[]{new Integer(audioDuration)}, this, changeQuickRedirect, false, 3132,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioDuration(audioDuration);
    }

    public void setAudioPath(String audioPath) {
        if (PatchProxy.proxy(new Object[]{audioPath}, this, changeQuickRedirect, false, 3133,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioPath(audioPath);
    }

    public String getAudioShareTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3134, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioShareTitle();
    }

    public void setAudioShareTitle(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3135,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioShareTitle(value);
    }

    public String getAudioShareImg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3136, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioShareImg();
    }

    public void setAudioShareImg(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3137,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioShareImg(value);
    }

    public int getAudioHateNum() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3138, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$audioHateNum();
    }

    public void setAudioHateNum(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 3139,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioHateNum(value);
    }

    public int getCollected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3140, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$collected();
    }

    /**
     * Lowercase setter name that pairs with getCollected; it stores the int unchanged.
     */
    public void setcollected(int collected) {
        if (PatchProxy.proxy(new Object[]{new Integer(collected)}, this, changeQuickRedirect, false, 3141,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$collected(collected);
    }

    public int getIsListened() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3142, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$isListened();
    }

    /**
     * Stores the int unchanged; the constructor starts it at 0.
     */
    public void setIsListened(int isListened) {
        if (PatchProxy.proxy(new Object[]{new Integer(isListened)}, this, changeQuickRedirect, false, 3143,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$isListened(isListened);
    }

    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3144, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$userId();
    }

    public void setUserId(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3145,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$userId(value);
    }

    /**
     * Returns a String, "0" by default, not a number; any numeric use must parse it.
     */
    public String getLastListenTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3146, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$lastListenTime();
    }

    public void setLastListenTime(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3147,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$lastListenTime(value);
    }

    public String getManuscript() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3148, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$manuscript();
    }

    public void setManuscript(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3149,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$manuscript(value);
    }

    /**
     * Separate from getAudioFree and getFreeType, which read other fields.
     */
    public int getIsFree() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3150, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$isFree();
    }

    public void setIsFree(int isFree) {
        if (PatchProxy.proxy(new Object[]{new Integer(isFree)}, this, changeQuickRedirect, false, 3151,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$isFree(isFree);
    }

    public String getMiniCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3152, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$miniCoverUrl();
    }

    public void setMiniCoverUrl(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3153,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$miniCoverUrl(value);
    }

    /**
     * Returns 1 for a fresh entity because of the constructor default.
     */
    public int getTopicFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3154, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$topicFlag();
    }

    public void setTopicFlag(int topicFlag) {
        if (PatchProxy.proxy(new Object[]{new Integer(topicFlag)}, this, changeQuickRedirect, false, 3155,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$topicFlag(topicFlag);
    }

    /**
     * Reads the raw field; unlike getStrAudioId, no fallback is applied.
     */
    public String getAudioPid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3156, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioPid();
    }

    /**
     * Also changes what getStrAudioId returns, but only while strAudioId is null or empty.
     */
    public void setAudioPid(String audioPid) {
        if (PatchProxy.proxy(new Object[]{audioPid}, this, changeQuickRedirect, false, 3157,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioPid(audioPid);
    }

    public String getAudioTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3158, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioTitle();
    }

    public void setAudioTitle(String audioTitle) {
        if (PatchProxy.proxy(new Object[]{audioTitle}, this, changeQuickRedirect, false, 3159,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioTitle(audioTitle);
    }

    public String getAudioTeller() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3160, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioTeller();
    }

    public void setAudioTeller(String audioTeller) {
        if (PatchProxy.proxy(new Object[]{audioTeller}, this, changeQuickRedirect, false, 3161,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioTeller(audioTeller);
    }

    /**
     * Unlike the int getters this returns a boxed Integer, which is null if a null was stored with
     * setAudioFree.
     */
    public Integer getAudioFree() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3162, new Class[0],
            Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$audioFree();
    }

    /**
     * Accepts null; the Class array lists Integer.class, not int.class, matching the boxed
     * parameter.
     */
    public void setAudioFree(Integer audioFree) {
        if (PatchProxy.proxy(new Object[]{audioFree}, this, changeQuickRedirect, false, 3163,
            new Class[]{Integer.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioFree(audioFree);
    }

    public String getAudioUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3164, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioUrl();
    }

    public void setAudioUrl(String audioUrl) {
        if (PatchProxy.proxy(new Object[]{audioUrl}, this, changeQuickRedirect, false, 3165,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioUrl(audioUrl);
    }

    public String getAudioArticleUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3166, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioArticleUrl();
    }

    public void setAudioArticleUrl(String audioArticleUrl) {
        if (PatchProxy.proxy(new Object[]{audioArticleUrl}, this, changeQuickRedirect, false, 3167,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioArticleUrl(audioArticleUrl);
    }

    public String getBookCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3168, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$bookCoverUrl();
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        if (PatchProxy.proxy(new Object[]{bookCoverUrl}, this, changeQuickRedirect, false, 3169,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$bookCoverUrl(bookCoverUrl);
    }

    public String getAudioIndexCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3170, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioIndexCoverUrl();
    }

    public void setAudioIndexCoverUrl(String audioIndexCoverUrl) {
        if (PatchProxy.proxy(new Object[]{audioIndexCoverUrl}, this, changeQuickRedirect, false, 3171,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioIndexCoverUrl(audioIndexCoverUrl);
    }

    public String getAudioTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3172, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioTime();
    }

    public void setAudioTime(String audioTime) {
        if (PatchProxy.proxy(new Object[]{audioTime}, this, changeQuickRedirect, false, 3173,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioTime(audioTime);
    }

    /**
     * Can return null because showIndex has no default; callers that unbox it need a null check.
     */
    public Integer getShowIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3174, new Class[0],
            Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$showIndex();
    }

    public void setShowIndex(Integer showIndex) {
        if (PatchProxy.proxy(new Object[]{showIndex}, this, changeQuickRedirect, false, 3175,
            new Class[]{Integer.class}, void.class).isSupported) {
            return;
        }
        realmSet$showIndex(showIndex);
    }

    public String getAudioSubtitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3176, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioSubtitle();
    }

    public void setAudioSubtitle(String audioSubtitle) {
        if (PatchProxy.proxy(new Object[]{audioSubtitle}, this, changeQuickRedirect, false, 3177,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioSubtitle(audioSubtitle);
    }

    /**
     * Reads freeType through realmGet$ even though the field is public, so a proxy override is
     * honoured.
     */
    public int getFreeType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3178, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$freeType();
    }

    public void setFreeType(int freeType) {
        if (PatchProxy.proxy(new Object[]{new Integer(freeType)}, this, changeQuickRedirect, false, 3179,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$freeType(freeType);
    }

    public String getAudioCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3180, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioCoverUrl();
    }

    public void setAudioCoverUrl(String audioCoverUrl) {
        if (PatchProxy.proxy(new Object[]{audioCoverUrl}, this, changeQuickRedirect, false, 3181,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioCoverUrl(audioCoverUrl);
    }

    public String getAudioStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3182, new Class[0],
            String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioStatus();
    }

    public void setAudioStatus(String audioStatus) {
        if (PatchProxy.proxy(new Object[]{audioStatus}, this, changeQuickRedirect, false, 3183,
            new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioStatus(audioStatus);
    }

    public int getAudioScore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3184, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$audioScore();
    }

    public void setAudioScore(int audioScore) {
        if (PatchProxy.proxy(new Object[]{new Integer(audioScore)}, this, changeQuickRedirect, false, 3185,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$audioScore(audioScore);
    }

    public int getDocSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3186, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$docSwitch();
    }

    public void setDocSwitch(int docSwitch) {
        if (PatchProxy.proxy(new Object[]{new Integer(docSwitch)}, this, changeQuickRedirect, false, 3187,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$docSwitch(docSwitch);
    }

    public int getCommentSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3188, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$commentSwitch();
    }

    public void setCommentSwitch(int commentSwitch) {
        if (PatchProxy.proxy(new Object[]{new Integer(commentSwitch)}, this, changeQuickRedirect, false, 3189,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$commentSwitch(commentSwitch);
    }

    public int getCurrentType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3190, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return realmGet$currentType();
    }

    public void setCurrentType(int currentType) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentType)}, this, changeQuickRedirect, false, 3191,
            new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        realmSet$currentType(currentType);
    }

    /**
     * Value equality across all 56 instance fields: identical references and the subclass check
     * are handled first, then the primitive fields with !=, then the object and boxed fields
     * null-safely.
     */
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3192,
            new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same reference is equal immediately, skipping the field comparisons.
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses, so a Realm proxy can equal a plain AudioEntity with
        // the same values, and a null argument returns false here.
        if (!(o instanceof AudioEntity)) {
            return false;
        }
        // The other object is read through its own realmGet$ methods, so a proxy argument is
        // compared by what its accessors return.
        AudioEntity audioEntity = (AudioEntity) o;
        // Comparing ints and the long first lets the cheaper checks end the method early; any
        // single mismatch, such as lastAccessTime 0 against 5, makes the entities unequal.
        if (realmGet$lastAccessTime() != audioEntity.realmGet$lastAccessTime()
            || realmGet$audioFrom() != audioEntity.realmGet$audioFrom()
            || realmGet$audioDuration() != audioEntity.realmGet$audioDuration()
            || realmGet$collected() != audioEntity.realmGet$collected()
            || realmGet$audioLoveNum() != audioEntity.realmGet$audioLoveNum()
            || realmGet$audioHateNum() != audioEntity.realmGet$audioHateNum()
            || realmGet$audioTopicId() != audioEntity.realmGet$audioTopicId()
            || realmGet$audioSize() != audioEntity.realmGet$audioSize()
            || realmGet$memoInt2() != audioEntity.realmGet$memoInt2()
            || realmGet$isListened() != audioEntity.realmGet$isListened()
            || realmGet$audioType() != audioEntity.realmGet$audioType()
            || realmGet$currentType() != audioEntity.realmGet$currentType()
            || realmGet$isFree() != audioEntity.realmGet$isFree()
            || realmGet$topicId() != audioEntity.realmGet$topicId()
            || realmGet$topicFlag() != audioEntity.realmGet$topicFlag()
            || realmGet$docSwitch() != audioEntity.realmGet$docSwitch()
            || realmGet$commentSwitch() != audioEntity.realmGet$commentSwitch()
            || realmGet$audioScore() != audioEntity.realmGet$audioScore()
            || realmGet$freeType() != audioEntity.realmGet$freeType()) {
            // A primitive mismatch ends the comparison before any string is examined.
            return false;
        }
        // Object and boxed fields are compared with Objects.equal. id, audioFree and
        // showIndex are among them, so null handling is left to that helper.
        if (!Objects.equal(realmGet$id(), audioEntity.realmGet$id())
            || !Objects.equal(realmGet$userId(), audioEntity.realmGet$userId())
            || !Objects.equal(realmGet$groupId(), audioEntity.realmGet$groupId())
            || !Objects.equal(realmGet$groupTitle(), audioEntity.realmGet$groupTitle())
            || !Objects.equal(realmGet$strAudioId(), audioEntity.realmGet$strAudioId())
            || !Objects.equal(realmGet$audioName(), audioEntity.realmGet$audioName())
            || !Objects.equal(realmGet$audioIcon(), audioEntity.realmGet$audioIcon())
            || !Objects.equal(realmGet$albumIcon(), audioEntity.realmGet$albumIcon())
            || !Objects.equal(realmGet$albumName(), audioEntity.realmGet$albumName())
            || !Objects.equal(realmGet$albumTeller(), audioEntity.realmGet$albumTeller())
            || !Objects.equal(realmGet$audioPath(), audioEntity.realmGet$audioPath())
            || !Objects.equal(realmGet$audioShareTitle(), audioEntity.realmGet$audioShareTitle())
            || !Objects.equal(realmGet$audioShareDes(), audioEntity.realmGet$audioShareDes())
            || !Objects.equal(realmGet$audioShareImg(), audioEntity.realmGet$audioShareImg())
            || !Objects.equal(realmGet$audioTags(), audioEntity.realmGet$audioTags())
            || !Objects.equal(realmGet$lastListenTime(), audioEntity.realmGet$lastListenTime())
            || !Objects.equal(realmGet$token(), audioEntity.realmGet$token())
            || !Objects.equal(realmGet$tokenVersion(), audioEntity.realmGet$tokenVersion())
            || !Objects.equal(realmGet$manuscript(), audioEntity.realmGet$manuscript())
            || !Objects.equal(realmGet$log_id(), audioEntity.realmGet$log_id())
            || !Objects.equal(realmGet$log_type(), audioEntity.realmGet$log_type())
            || !Objects.equal(realmGet$sourceName(), audioEntity.realmGet$sourceName())
            || !Objects.equal(realmGet$listId(), audioEntity.realmGet$listId())
            || !Objects.equal(realmGet$miniCoverUrl(), audioEntity.realmGet$miniCoverUrl())
            || !Objects.equal(realmGet$audioPid(), audioEntity.realmGet$audioPid())
            || !Objects.equal(realmGet$audioTitle(), audioEntity.realmGet$audioTitle())
            || !Objects.equal(realmGet$audioTeller(), audioEntity.realmGet$audioTeller())
            || !Objects.equal(realmGet$audioFree(), audioEntity.realmGet$audioFree())
            || !Objects.equal(realmGet$audioUrl(), audioEntity.realmGet$audioUrl())
            || !Objects.equal(realmGet$audioArticleUrl(), audioEntity.realmGet$audioArticleUrl())
            || !Objects.equal(realmGet$bookCoverUrl(), audioEntity.realmGet$bookCoverUrl())
            || !Objects.equal(realmGet$audioIndexCoverUrl(), audioEntity.realmGet$audioIndexCoverUrl())
            || !Objects.equal(realmGet$audioCoverUrl(), audioEntity.realmGet$audioCoverUrl())
            || !Objects.equal(realmGet$audioStatus(), audioEntity.realmGet$audioStatus())
            || !Objects.equal(realmGet$audioTime(), audioEntity.realmGet$audioTime())
            || !Objects.equal(realmGet$showIndex(), audioEntity.realmGet$showIndex())
            || !Objects.equal(realmGet$audioSubtitle(), audioEntity.realmGet$audioSubtitle())) {
            // One differing object field is enough; two entities with the same strAudioId but a
            // different groupTitle are still unequal.
            return false;
        }
        // Reached only when all 19 primitive fields and all 37 object fields match.
        return true;
    }

    /**
     * Hashes the same 56 fields that equals compares, so equal entities produce equal hashes.
     */
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3193, new Class[0],
            int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Primitive values are boxed here because Objects.hashCode takes objects. Argument order changes the
        // hash value, not equality.
        return Objects.hashCode(realmGet$id(),
            realmGet$userId(),
            realmGet$groupId(),
            realmGet$groupTitle(),
            Long.valueOf(realmGet$lastAccessTime()),
            realmGet$strAudioId(),
            realmGet$audioName(),
            realmGet$audioIcon(),
            realmGet$albumIcon(),
            realmGet$albumName(),
            realmGet$albumTeller(),
            Integer.valueOf(realmGet$audioFrom()),
            Integer.valueOf(realmGet$audioDuration()),
            Integer.valueOf(realmGet$collected()),
            Integer.valueOf(realmGet$audioLoveNum()),
            Integer.valueOf(realmGet$audioHateNum()),
            realmGet$audioPath(),
            realmGet$audioShareTitle(),
            realmGet$audioShareDes(),
            realmGet$audioShareImg(),
            realmGet$audioTags(),
            Integer.valueOf(realmGet$audioTopicId()),
            Integer.valueOf(realmGet$audioSize()),
            Integer.valueOf(realmGet$memoInt2()),
            Integer.valueOf(realmGet$isListened()),
            Integer.valueOf(realmGet$audioType()),
            Integer.valueOf(realmGet$currentType()),
            realmGet$lastListenTime(),
            realmGet$token(),
            realmGet$tokenVersion(),
            realmGet$manuscript(),
            Integer.valueOf(realmGet$isFree()),
            realmGet$log_id(),
            realmGet$log_type(),
            realmGet$sourceName(),
            Integer.valueOf(realmGet$topicId()),
            realmGet$listId(),
            realmGet$miniCoverUrl(),
            Integer.valueOf(realmGet$topicFlag()),
            Integer.valueOf(realmGet$docSwitch()),
            Integer.valueOf(realmGet$commentSwitch()),
            realmGet$audioPid(),
            realmGet$audioTitle(),
            realmGet$audioTeller(),
            realmGet$audioFree(),
            realmGet$audioUrl(),
            realmGet$audioArticleUrl(),
            realmGet$bookCoverUrl(),
            realmGet$audioIndexCoverUrl(),
            realmGet$audioCoverUrl(),
            realmGet$audioStatus(),
            Integer.valueOf(realmGet$audioScore()),
            realmGet$audioTime(),
            realmGet$showIndex(),
            realmGet$audioSubtitle(),
            Integer.valueOf(realmGet$freeType()));
    }

    /**
     * Realm accessors that read the raw fields; a proxy subclass can override them, which is why
     * the public getters, equals and hashCode call these instead of touching the fields directly.
     */
    public String realmGet$albumIcon() {
        return this.albumIcon;
    }

    public String realmGet$albumName() {
        return this.albumName;
    }

    public String realmGet$albumTeller() {
        return this.albumTeller;
    }

    public String realmGet$audioArticleUrl() {
        return this.audioArticleUrl;
    }

    public String realmGet$audioCoverUrl() {
        return this.audioCoverUrl;
    }

    public int realmGet$audioDuration() {
        return this.audioDuration;
    }

    /**
     * Returns the raw boxed value, null included.
     */
    public Integer realmGet$audioFree() {
        return this.audioFree;
    }

    public int realmGet$audioFrom() {
        return this.audioFrom;
    }

    public int realmGet$audioHateNum() {
        return this.audioHateNum;
    }

    public String realmGet$audioIcon() {
        return this.audioIcon;
    }

    public String realmGet$audioIndexCoverUrl() {
        return this.audioIndexCoverUrl;
    }

    public int realmGet$audioLoveNum() {
        return this.audioLoveNum;
    }

    public String realmGet$audioName() {
        return this.audioName;
    }

    public String realmGet$audioPath() {
        return this.audioPath;
    }

    /**
     * Raw audioPid with no fallback; getStrAudioId applies its fallback on top of this value.
     */
    public String realmGet$audioPid() {
        return this.audioPid;
    }

    public int realmGet$audioScore() {
        return this.audioScore;
    }

    public String realmGet$audioShareDes() {
        return this.audioShareDes;
    }

    public String realmGet$audioShareImg() {
        return this.audioShareImg;
    }

    public String realmGet$audioShareTitle() {
        return this.audioShareTitle;
    }

    public int realmGet$audioSize() {
        return this.audioSize;
    }

    public String realmGet$audioStatus() {
        return this.audioStatus;
    }

    public String realmGet$audioSubtitle() {
        return this.audioSubtitle;
    }

    public String realmGet$audioTags() {
        return this.audioTags;
    }

    public String realmGet$audioTeller() {
        return this.audioTeller;
    }

    public String realmGet$audioTime() {
        return this.audioTime;
    }

    public String realmGet$audioTitle() {
        return this.audioTitle;
    }

    public int realmGet$audioTopicId() {
        return this.audioTopicId;
    }

    public int realmGet$audioType() {
        return this.audioType;
    }

    public String realmGet$audioUrl() {
        return this.audioUrl;
    }

    public String realmGet$bookCoverUrl() {
        return this.bookCoverUrl;
    }

    public int realmGet$collected() {
        return this.collected;
    }

    public int realmGet$commentSwitch() {
        return this.commentSwitch;
    }

    public int realmGet$currentType() {
        return this.currentType;
    }

    public int realmGet$docSwitch() {
        return this.docSwitch;
    }

    /**
     * Reads the public freeType field, so a direct assignment to that field is visible here.
     */
    public int realmGet$freeType() {
        return this.freeType;
    }

    public String realmGet$groupId() {
        return this.groupId;
    }

    public String realmGet$groupTitle() {
        return this.groupTitle;
    }

    /**
     * Raw boxed id; null when never set, since the constructor gives it no default.
     */
    public Long realmGet$id() {
        return this.id;
    }

    public int realmGet$isFree() {
        return this.isFree;
    }

    public int realmGet$isListened() {
        return this.isListened;
    }

    public long realmGet$lastAccessTime() {
        return this.lastAccessTime;
    }

    public String realmGet$lastListenTime() {
        return this.lastListenTime;
    }

    public String realmGet$listId() {
        return this.listId;
    }

    public String realmGet$log_id() {
        return this.log_id;
    }

    public String realmGet$log_type() {
        return this.log_type;
    }

    public String realmGet$manuscript() {
        return this.manuscript;
    }

    public int realmGet$memoInt2() {
        return this.memoInt2;
    }

    public String realmGet$miniCoverUrl() {
        return this.miniCoverUrl;
    }

    public Integer realmGet$showIndex() {
        return this.showIndex;
    }

    public String realmGet$sourceName() {
        return this.sourceName;
    }

    /**
     * Raw primary-key value, which may be null or empty; getStrAudioId substitutes audioPid or ""
     * in that case.
     */
    public String realmGet$strAudioId() {
        return this.strAudioId;
    }

    public String realmGet$token() {
        return this.token;
    }

    public String realmGet$tokenVersion() {
        return this.tokenVersion;
    }

    public int realmGet$topicFlag() {
        return this.topicFlag;
    }

    public int realmGet$topicId() {
        return this.topicId;
    }

    public String realmGet$userId() {
        return this.userId;
    }

    /**
     * Realm setters that assign the raw fields; the constructor and the public setters route
     * through them so that a proxy override catches every write.
     */
    public void realmSet$albumIcon(String s) {
        this.albumIcon = s;
    }

    public void realmSet$albumName(String s) {
        this.albumName = s;
    }

    public void realmSet$albumTeller(String s) {
        this.albumTeller = s;
    }

    public void realmSet$audioArticleUrl(String s) {
        this.audioArticleUrl = s;
    }

    public void realmSet$audioCoverUrl(String s) {
        this.audioCoverUrl = s;
    }

    public void realmSet$audioDuration(int i) {
        this.audioDuration = i;
    }

    /**
     * Stores the boxed value as given, null included.
     */
    public void realmSet$audioFree(Integer num) {
        this.audioFree = num;
    }

    public void realmSet$audioFrom(int i) {
        this.audioFrom = i;
    }

    public void realmSet$audioHateNum(int i) {
        this.audioHateNum = i;
    }

    public void realmSet$audioIcon(String s) {
        this.audioIcon = s;
    }

    public void realmSet$audioIndexCoverUrl(String s) {
        this.audioIndexCoverUrl = s;
    }

    public void realmSet$audioLoveNum(int i) {
        this.audioLoveNum = i;
    }

    public void realmSet$audioName(String s) {
        this.audioName = s;
    }

    public void realmSet$audioPath(String s) {
        this.audioPath = s;
    }

    public void realmSet$audioPid(String s) {
        this.audioPid = s;
    }

    public void realmSet$audioScore(int i) {
        this.audioScore = i;
    }

    public void realmSet$audioShareDes(String s) {
        this.audioShareDes = s;
    }

    public void realmSet$audioShareImg(String s) {
        this.audioShareImg = s;
    }

    public void realmSet$audioShareTitle(String s) {
        this.audioShareTitle = s;
    }

    public void realmSet$audioSize(int i) {
        this.audioSize = i;
    }

    public void realmSet$audioStatus(String s) {
        this.audioStatus = s;
    }

    public void realmSet$audioSubtitle(String s) {
        this.audioSubtitle = s;
    }

    public void realmSet$audioTags(String s) {
        this.audioTags = s;
    }

    public void realmSet$audioTeller(String s) {
        this.audioTeller = s;
    }

    public void realmSet$audioTime(String s) {
        this.audioTime = s;
    }

    public void realmSet$audioTitle(String s) {
        this.audioTitle = s;
    }

    public void realmSet$audioTopicId(int i) {
        this.audioTopicId = i;
    }

    public void realmSet$audioType(int i) {
        this.audioType = i;
    }

    public void realmSet$audioUrl(String s) {
        this.audioUrl = s;
    }

    public void realmSet$bookCoverUrl(String s) {
        this.bookCoverUrl = s;
    }

    public void realmSet$collected(int i) {
        this.collected = i;
    }

    public void realmSet$commentSwitch(int i) {
        this.commentSwitch = i;
    }

    public void realmSet$currentType(int i) {
        this.currentType = i;
    }

    public void realmSet$docSwitch(int i) {
        this.docSwitch = i;
    }

    /**
     * Assigns the public freeType field, the same storage a direct field write reaches.
     */
    public void realmSet$freeType(int i) {
        this.freeType = i;
    }

    public void realmSet$groupId(String s) {
        this.groupId = s;
    }

    public void realmSet$groupTitle(String s) {
        this.groupTitle = s;
    }

    /**
     * Stores the boxed id as given, null included.
     */
    public void realmSet$id(Long aLong) {
        this.id = aLong;
    }

    public void realmSet$isFree(int i) {
        this.isFree = i;
    }

    public void realmSet$isListened(int i) {
        this.isListened = i;
    }

    public void realmSet$lastAccessTime(long j) {
        this.lastAccessTime = j;
    }

    public void realmSet$lastListenTime(String s) {
        this.lastListenTime = s;
    }

    public void realmSet$listId(String s) {
        this.listId = s;
    }

    public void realmSet$log_id(String s) {
        this.log_id = s;
    }

    public void realmSet$log_type(String s) {
        this.log_type = s;
    }

    public void realmSet$manuscript(String s) {
        this.manuscript = s;
    }

    public void realmSet$memoInt2(int i) {
        this.memoInt2 = i;
    }

    public void realmSet$miniCoverUrl(String s) {
        this.miniCoverUrl = s;
    }

    /**
     * Accepts null, after which getShowIndex returns null.
     */
    public void realmSet$showIndex(Integer num) {
        this.showIndex = num;
    }

    public void realmSet$sourceName(String s) {
        this.sourceName = s;
    }

    /**
     * Writes the primary-key field directly, with no emptiness check and no fallback.
     */
    public void realmSet$strAudioId(String s) {
        this.strAudioId = s;
    }

    public void realmSet$token(String s) {
        this.token = s;
    }

    public void realmSet$tokenVersion(String s) {
        this.tokenVersion = s;
    }

    public void realmSet$topicFlag(int i) {
        this.topicFlag = i;
    }

    public void realmSet$topicId(int i) {
        this.topicId = i;
    }

    /**
     * Replaces the "-1" default from the constructor; null is stored as given.
     */
    public void realmSet$userId(String s) {
        this.userId = s;
    }
}
