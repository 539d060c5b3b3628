/*
 * Holds one download record for an audio item, stored by Realm and mapped to JSON by Gson:
 * identifiers, titles and info strings, file path and URL, progress, status, size, length, index,
 * start and end times, plus ten spare strings ParamsTemp0 to ParamsTemp9. Every public getter,
 * setter and toString first offers the call to PatchProxy, together with the shared static
 * changeQuickRedirect and an integer of its own. Only when the returned result does not report
 * isSupported does the call fall through to the matching realmGet$ or realmSet$ accessor. Those
 * accessors implement the Realm proxy interface and here read or write the private fields
 * directly, so a subclass that overrides them can redirect where values live.
 */
package com.quarizo.core.models;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.realm.RealmObject;
import io.realm.com_quarizo_core_models_DownloadReposeModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Extending RealmObject lets Realm store instances as rows. The implements clause demands one
 * realmGet$ and one realmSet$ per field, all found at the end of this class, so a field and its
 * accessor pair must be added or removed together.
 */
public class DownloadReposeModel extends RealmObject implements com_quarizo_core_models_DownloadReposeModelRealmProxyInterface {
    /**
     * Only instances of a subclass that implements RealmObjectProxy take this branch and have
     * realm$injectObjectContext run during construction. A plain new DownloadReposeModel() skips
     * it and starts with null strings and zero numbers.
     */
    public DownloadReposeModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class. Nothing
     * here assigns it, and being public and static is what lets outside code set it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pattern for every getter: PatchProxy.proxy receives an empty Object[], this instance,
     * changeQuickRedirect, false, the method's integer, an empty parameter-type array and the
     * return type. If the result reports isSupported, its result object is cast and returned in
     * place of the stored value.
     */
    public String getAudioId() {
        // The integer argument differs for every proxied method in this class, rising by one in
        // declaration order from 3251 for getAudioId to 3307 for toString.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3251, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Going through realmGet$audioId rather than reading audioId directly means any subclass
        // override of that accessor supplies the value. A direct field read would bypass it.
        return realmGet$audioId();
    }

    /**
     * Pattern for every setter: the argument travels in the Object[] and Void.TYPE is the return
     * type. A supported result ends the call with the field untouched; otherwise the value, null
     * included, is handed unchanged to realmSet$audioId.
     */
    public void setAudioId(String audioId) {
        if (PatchProxy.proxy(new Object[]{audioId}, this, changeQuickRedirect, false, 3252, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioId(audioId);
    }

    public String getAlbumId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3253, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$albumId();
    }

    public void setAlbumId(String albumId) {
        if (PatchProxy.proxy(new Object[]{albumId}, this, changeQuickRedirect, false, 3254, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$albumId(albumId);
    }

    /**
     * userId is returned exactly as stored. No check ties it to albumId or audioId in this class.
     */
    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3255, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 3256, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$userId(userId);
    }

    /**
     * For a primitive return the class passed is Long.TYPE, not java.lang.Long, so the call
     * describes the real signature of this method.
     */
    public long getTaskId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3257, new Class[0], Long.TYPE);
        if (result.isSupported) {
            // A supported result is unboxed with longValue(), so it must be a Long; a null result
            // would throw NullPointerException on unboxing.
            return ((Long) result.result).longValue();
        }
        return realmGet$taskId();
    }

    public void setTaskId(long taskId) {
        // new Long boxes the primitive so it fits the Object[] argument array, while Long.TYPE in
        // the parameter-type array still names the primitive long.
        if (PatchProxy.proxy(new Object[]{new Long(taskId)}, this, changeQuickRedirect, false, 3258, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$taskId(taskId);
    }

    /**
     * Returns the stored int as is. This class defines no audio type constants and checks none,
     * and an object never set returns 0.
     */
    public int getAudioType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3259, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return realmGet$audioType();
    }

    /**
     * new Integer boxes the argument for the Object[] array; any int, negative included, is passed
     * on to realmSet$audioType.
     */
    public void setAudioType(int audioType) {
        if (PatchProxy.proxy(new Object[]{new Integer(audioType)}, this, changeQuickRedirect, false, 3260, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioType(audioType);
    }

    /**
     * albumInfo is kept as an opaque string; nothing in this class parses it or relates it to
     * albumId.
     */
    public String getAlbumInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3261, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$albumInfo();
    }

    public void setAlbumInfo(String albumInfo) {
        if (PatchProxy.proxy(new Object[]{albumInfo}, this, changeQuickRedirect, false, 3262, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$albumInfo(albumInfo);
    }

    public String getAudioTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3263, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioTitle();
    }

    public void setAudioTitle(String audioTitle) {
        if (PatchProxy.proxy(new Object[]{audioTitle}, this, changeQuickRedirect, false, 3264, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioTitle(audioTitle);
    }

    /**
     * Only the stored string is returned; nothing here checks that a file exists at this path or
     * that it matches audioUrl.
     */
    public String getAudioFilePath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3265, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioFilePath();
    }

    public void setAudioFilePath(String audioFilePath) {
        if (PatchProxy.proxy(new Object[]{audioFilePath}, this, changeQuickRedirect, false, 3266, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioFilePath(audioFilePath);
    }

    public String getAudioUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3267, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioUrl();
    }

    public void setAudioUrl(String audioUrl) {
        if (PatchProxy.proxy(new Object[]{audioUrl}, this, changeQuickRedirect, false, 3268, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioUrl(audioUrl);
    }

    public String getAudioPPT() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3269, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioPPT();
    }

    public void setAudioPPT(String audioPPT) {
        if (PatchProxy.proxy(new Object[]{audioPPT}, this, changeQuickRedirect, false, 3270, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioPPT(audioPPT);
    }

    /**
     * Float getters unbox a supported result with floatValue(). No range is enforced on stored
     * progress, so callers see whatever was last written.
     */
    public float getDownloadProgress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3271, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return realmGet$downloadProgress();
    }

    /**
     * new Float boxes the argument. Any float, including negative values, values above any
     * expected maximum or NaN, reaches realmSet$downloadProgress unchanged.
     */
    public void setDownloadProgress(float downloadProgress) {
        if (PatchProxy.proxy(new Object[]{new Float(downloadProgress)}, this, changeQuickRedirect, false, 3272, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$downloadProgress(downloadProgress);
    }

    /**
     * Returns the raw int. This class defines no status constants, so the meaning of each value is
     * decided by callers.
     */
    public int getStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3273, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return realmGet$status();
    }

    /**
     * Any int is accepted and no transition between status values is checked here, so ordering
     * status changes is up to the callers.
     */
    public void setStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 3274, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$status(status);
    }

    /**
     * audioSize is a float with no unit fixed in this class; like the other floats it is unboxed
     * from a supported proxy result.
     */
    public float getAudioSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3275, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return realmGet$audioSize();
    }

    public void setAudioSize(float audioSize) {
        if (PatchProxy.proxy(new Object[]{new Float(audioSize)}, this, changeQuickRedirect, false, 3276, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioSize(audioSize);
    }

    /**
     * audioLength is a plain int with no range check; an unset record returns 0.
     */
    public int getAudioLength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3277, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return realmGet$audioLength();
    }

    public void setAudioLength(int audioLength) {
        if (PatchProxy.proxy(new Object[]{new Integer(audioLength)}, this, changeQuickRedirect, false, 3278, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioLength(audioLength);
    }

    /**
     * audioIndex is a long, unlike the int audioLength, and is returned unchanged; nothing here
     * keeps indexes unique across records.
     */
    public long getAudioIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3279, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return realmGet$audioIndex();
    }

    public void setAudioIndex(long audioIndex) {
        if (PatchProxy.proxy(new Object[]{new Long(audioIndex)}, this, changeQuickRedirect, false, 3280, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioIndex(audioIndex);
    }

    /**
     * downloadStartTime and downLoadEndTime are independent longs. Nothing requires the end to be
     * at or after the start, and both read 0 until set.
     */
    public long getDownloadStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3281, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return realmGet$downloadStartTime();
    }

    public void setDownloadStartTime(long downloadStartTime) {
        if (PatchProxy.proxy(new Object[]{new Long(downloadStartTime)}, this, changeQuickRedirect, false, 3282, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$downloadStartTime(downloadStartTime);
    }

    /**
     * The capital L in getDownLoadEndTime matches the field, its realmGet$ and realmSet$ accessors
     * and its JSON key. downloadStartTime spells download in lower case throughout.
     */
    public long getDownLoadEndTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3283, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return realmGet$downLoadEndTime();
    }

    public void setDownLoadEndTime(long downLoadEndTime) {
        if (PatchProxy.proxy(new Object[]{new Long(downLoadEndTime)}, this, changeQuickRedirect, false, 3284, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$downLoadEndTime(downLoadEndTime);
    }

    /**
     * ParamsTemp0 through ParamsTemp9 share one shape: String values stored and returned without
     * interpretation. Their accessors keep the capital P of the field names, as in
     * realmGet$ParamsTemp0.
     */
    public String getParamsTemp0() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3285, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp0();
    }

    /**
     * Like every setter here, a supported proxy result skips the store, so ParamsTemp0 keeps its
     * old value.
     */
    public void setParamsTemp0(String paramsTemp0) {
        if (PatchProxy.proxy(new Object[]{paramsTemp0}, this, changeQuickRedirect, false, 3286, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp0(paramsTemp0);
    }

    public String getParamsTemp1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3287, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp1();
    }

    public void setParamsTemp1(String paramsTemp1) {
        if (PatchProxy.proxy(new Object[]{paramsTemp1}, this, changeQuickRedirect, false, 3288, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp1(paramsTemp1);
    }

    public String getParamsTemp2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3289, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp2();
    }

    public void setParamsTemp2(String paramsTemp2) {
        if (PatchProxy.proxy(new Object[]{paramsTemp2}, this, changeQuickRedirect, false, 3290, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp2(paramsTemp2);
    }

    public String getParamsTemp3() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3291, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp3();
    }

    public void setParamsTemp3(String paramsTemp3) {
        if (PatchProxy.proxy(new Object[]{paramsTemp3}, this, changeQuickRedirect, false, 3292, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp3(paramsTemp3);
    }

    public String getParamsTemp4() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3293, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp4();
    }

    public void setParamsTemp4(String paramsTemp4) {
        if (PatchProxy.proxy(new Object[]{paramsTemp4}, this, changeQuickRedirect, false, 3294, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp4(paramsTemp4);
    }

    public String getParamsTemp5() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3295, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp5();
    }

    public void setParamsTemp5(String paramsTemp5) {
        if (PatchProxy.proxy(new Object[]{paramsTemp5}, this, changeQuickRedirect, false, 3296, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp5(paramsTemp5);
    }

    public String getParamsTemp6() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3297, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp6();
    }

    public void setParamsTemp6(String paramsTemp6) {
        if (PatchProxy.proxy(new Object[]{paramsTemp6}, this, changeQuickRedirect, false, 3298, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp6(paramsTemp6);
    }

    public String getParamsTemp7() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3299, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp7();
    }

    public void setParamsTemp7(String paramsTemp7) {
        if (PatchProxy.proxy(new Object[]{paramsTemp7}, this, changeQuickRedirect, false, 3300, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp7(paramsTemp7);
    }

    public String getParamsTemp8() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3301, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp8();
    }

    public void setParamsTemp8(String paramsTemp8) {
        if (PatchProxy.proxy(new Object[]{paramsTemp8}, this, changeQuickRedirect, false, 3302, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp8(paramsTemp8);
    }

    /**
     * ParamsTemp9 is the last of the ten spare slots; the same get and set rules hold as for
     * ParamsTemp0.
     */
    public String getParamsTemp9() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3303, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$ParamsTemp9();
    }

    public void setParamsTemp9(String paramsTemp9) {
        if (PatchProxy.proxy(new Object[]{paramsTemp9}, this, changeQuickRedirect, false, 3304, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$ParamsTemp9(paramsTemp9);
    }

    /**
     * audioInfo is an opaque string like albumInfo; this class neither parses it nor checks it
     * against the other audio fields.
     */
    public String getAudioInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3305, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return realmGet$audioInfo();
    }

    public void setAudioInfo(String audioInfo) {
        if (PatchProxy.proxy(new Object[]{audioInfo}, this, changeQuickRedirect, false, 3306, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        realmSet$audioInfo(audioInfo);
    }

    /**
     * toString goes through PatchProxy first like the accessors. The fallback reads every value
     * through realmGet$, so an override in a subclass is what gets printed.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3307, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // String values are wrapped in single quotes and numbers print bare; a null string prints
        // as 'null' through string concatenation. With audioId "a1", taskId 7 and nothing else
        // set, the text begins DownloadReposeModel{audioId='a1', albumId='null', userId='null',
        // taskId=7, audioType=0,.
        return "DownloadReposeModel{" +
                "audioId='" + realmGet$audioId() + '\'' +
                ", albumId='" + realmGet$albumId() + '\'' +
                ", userId='" + realmGet$userId() + '\'' +
                ", taskId=" + realmGet$taskId() +
                ", audioType=" + realmGet$audioType() +
                ", albumInfo='" + realmGet$albumInfo() + '\'' +
                ", audioTitle='" + realmGet$audioTitle() + '\'' +
                ", audioFilePath='" + realmGet$audioFilePath() + '\'' +
                ", audioUrl='" + realmGet$audioUrl() + '\'' +
                ", audioPPT='" + realmGet$audioPPT() + '\'' +
                ", downloadProgress=" + realmGet$downloadProgress() +
                ", status=" + realmGet$status() +
                ", audioSize=" + realmGet$audioSize() +
                ", audioLength=" + realmGet$audioLength() +
                ", audioIndex=" + realmGet$audioIndex() +
                ", downloadStartTime=" + realmGet$downloadStartTime() +
                ", downLoadEndTime=" + realmGet$downLoadEndTime() +
                ", audioInfo='" + realmGet$audioInfo() + '\'' +
                ", ParamsTemp0='" + realmGet$ParamsTemp0() + '\'' +
                ", ParamsTemp1='" + realmGet$ParamsTemp1() + '\'' +
                ", ParamsTemp2='" + realmGet$ParamsTemp2() + '\'' +
                ", ParamsTemp3='" + realmGet$ParamsTemp3() + '\'' +
                ", ParamsTemp4='" + realmGet$ParamsTemp4() + '\'' +
                ", ParamsTemp5='" + realmGet$ParamsTemp5() + '\'' +
                ", ParamsTemp6='" + realmGet$ParamsTemp6() + '\'' +
                ", ParamsTemp7='" + realmGet$ParamsTemp7() + '\'' +
                ", ParamsTemp8='" + realmGet$ParamsTemp8() + '\'' +
                ", ParamsTemp9='" + realmGet$ParamsTemp9() + '\'' +
                '}';
    }


    /**
     * Gson reads and writes this field under the key audioId. The annotation pins that key, so
     * renaming the Java field alone leaves the JSON name as it is.
     */
    @SerializedName("audioId")
    private String audioId;
    @SerializedName("albumId")
    private String albumId;
    @SerializedName("userId")
    private String userId;
    /**
     * A long that stays 0 when the key is missing from the JSON or no setter has run.
     */
    @SerializedName("taskId")
    private long taskId;
    /**
     * Kept as a bare int with no defined values in this class.
     */
    @SerializedName("audioType")
    private int audioType;
    @SerializedName("albumInfo")
    private String albumInfo;
    @SerializedName("audioTitle")
    private String audioTitle;
    @SerializedName("audioFilePath")
    private String audioFilePath;
    @SerializedName("audioUrl")
    private String audioUrl;
    @SerializedName("audioPPT")
    private String audioPPT;
    /**
     * A float with no fixed scale or bounds in this class; both fractional and whole-number values
     * fit.
     */
    @SerializedName("downloadProgress")
    private float downloadProgress;
    /**
     * Defaults to 0 before any setter runs or when the JSON has no status key.
     */
    @SerializedName("status")
    private int status;//对应下载的状态
    /**
     * A float with no unit given here; it is stored and printed as is.
     */
    @SerializedName("audioSize")
    private float audioSize;
    @SerializedName("audioLength")
    private int audioLength;
    @SerializedName("audioIndex")
    private long audioIndex;
    /**
     * A long that reads 0 until set; no clock is consulted in this class.
     */
    @SerializedName("downloadStartTime")
    private long downloadStartTime;
    /**
     * The JSON key is downLoadEndTime with a capital L, so input written as downloadEndTime would
     * not map to this field.
     */
    @SerializedName("downLoadEndTime")
    private long downLoadEndTime;
    @SerializedName("audioInfo")
    private String audioInfo;
    /**
     * The JSON key keeps the capital P, so only the exact spelling ParamsTemp0 maps here; the same
     * holds for keys ParamsTemp1 to ParamsTemp9.
     */
    @SerializedName("ParamsTemp0")
    private String ParamsTemp0;//预留字段
    @SerializedName("ParamsTemp1")
    private String ParamsTemp1;
    @SerializedName("ParamsTemp2")
    private String ParamsTemp2;//预留字段
    @SerializedName("ParamsTemp3")
    private String ParamsTemp3;//预留字段
    @SerializedName("ParamsTemp4")
    private String ParamsTemp4;//预留字段
    @SerializedName("ParamsTemp5")
    private String ParamsTemp5;//预留字段
    @SerializedName("ParamsTemp6")
    private String ParamsTemp6;//预留字段
    @SerializedName("ParamsTemp7")
    private String ParamsTemp7;//预留字段
    @SerializedName("ParamsTemp8")
    private String ParamsTemp8;//预留字段
    @SerializedName("ParamsTemp9")
    private String ParamsTemp9;//预留字段

    /**
     * The realmGet$ methods below return their fields directly. The public getters and toString
     * call these rather than the fields, so a subclass that overrides them changes what every
     * reader sees.
     */
    @Override
    public String realmGet$ParamsTemp0() {
        return ParamsTemp0;
    }

    @Override
    public String realmGet$ParamsTemp1() {
        return ParamsTemp1;
    }

    @Override
    public String realmGet$ParamsTemp2() {
        return ParamsTemp2;
    }

    @Override
    public String realmGet$ParamsTemp3() {
        return ParamsTemp3;
    }

    @Override
    public String realmGet$ParamsTemp4() {
        return ParamsTemp4;
    }

    @Override
    public String realmGet$ParamsTemp5() {
        return ParamsTemp5;
    }

    @Override
    public String realmGet$ParamsTemp6() {
        return ParamsTemp6;
    }

    @Override
    public String realmGet$ParamsTemp7() {
        return ParamsTemp7;
    }

    @Override
    public String realmGet$ParamsTemp8() {
        return ParamsTemp8;
    }

    @Override
    public String realmGet$ParamsTemp9() {
        return ParamsTemp9;
    }

    /**
     * Plain field read with no PatchProxy step, so unlike getAlbumId it cannot be redirected
     * through changeQuickRedirect.
     */
    @Override
    public String realmGet$albumId() {
        return albumId;
    }

    @Override
    public String realmGet$albumInfo() {
        return albumInfo;
    }

    @Override
    public String realmGet$audioFilePath() {
        return audioFilePath;
    }

    @Override
    public String realmGet$audioId() {
        return audioId;
    }

    /**
     * Returns the long index unchanged; callers reach it through getAudioIndex or toString.
     */
    @Override
    public long realmGet$audioIndex() {
        return audioIndex;
    }

    @Override
    public String realmGet$audioInfo() {
        return audioInfo;
    }

    @Override
    public int realmGet$audioLength() {
        return audioLength;
    }

    @Override
    public String realmGet$audioPPT() {
        return audioPPT;
    }

    @Override
    public float realmGet$audioSize() {
        return audioSize;
    }

    @Override
    public String realmGet$audioTitle() {
        return audioTitle;
    }

    @Override
    public int realmGet$audioType() {
        return audioType;
    }

    @Override
    public String realmGet$audioUrl() {
        return audioUrl;
    }

    @Override
    public long realmGet$downLoadEndTime() {
        return downLoadEndTime;
    }

    @Override
    public float realmGet$downloadProgress() {
        return downloadProgress;
    }

    @Override
    public long realmGet$downloadStartTime() {
        return downloadStartTime;
    }

    /**
     * Returns the raw status int; the public getStatus adds only the proxy step in front of this
     * read.
     */
    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$taskId() {
        return taskId;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    /**
     * The realmSet$ methods assign without checks. A null is stored as given for String fields,
     * and no PatchProxy step runs at this level.
     */
    @Override
    public void realmSet$ParamsTemp0(String value) {
        this.ParamsTemp0 = value;
    }

    @Override
    public void realmSet$ParamsTemp1(String value) {
        this.ParamsTemp1 = value;
    }

    @Override
    public void realmSet$ParamsTemp2(String value) {
        this.ParamsTemp2 = value;
    }

    @Override
    public void realmSet$ParamsTemp3(String value) {
        this.ParamsTemp3 = value;
    }

    @Override
    public void realmSet$ParamsTemp4(String value) {
        this.ParamsTemp4 = value;
    }

    @Override
    public void realmSet$ParamsTemp5(String value) {
        this.ParamsTemp5 = value;
    }

    @Override
    public void realmSet$ParamsTemp6(String value) {
        this.ParamsTemp6 = value;
    }

    @Override
    public void realmSet$ParamsTemp7(String value) {
        this.ParamsTemp7 = value;
    }

    @Override
    public void realmSet$ParamsTemp8(String value) {
        this.ParamsTemp8 = value;
    }

    @Override
    public void realmSet$ParamsTemp9(String value) {
        this.ParamsTemp9 = value;
    }

    @Override
    public void realmSet$albumId(String value) {
        this.albumId = value;
    }

    @Override
    public void realmSet$albumInfo(String value) {
        this.albumInfo = value;
    }

    @Override
    public void realmSet$audioFilePath(String value) {
        this.audioFilePath = value;
    }

    @Override
    public void realmSet$audioId(String value) {
        this.audioId = value;
    }

    /**
     * Stores any long, 0 and negatives included, with no uniqueness check against other records.
     */
    @Override
    public void realmSet$audioIndex(long value) {
        this.audioIndex = value;
    }

    @Override
    public void realmSet$audioInfo(String value) {
        this.audioInfo = value;
    }

    @Override
    public void realmSet$audioLength(int value) {
        this.audioLength = value;
    }

    @Override
    public void realmSet$audioPPT(String value) {
        this.audioPPT = value;
    }

    @Override
    public void realmSet$audioSize(float value) {
        this.audioSize = value;
    }

    @Override
    public void realmSet$audioTitle(String value) {
        this.audioTitle = value;
    }

    @Override
    public void realmSet$audioType(int value) {
        this.audioType = value;
    }

    @Override
    public void realmSet$audioUrl(String value) {
        this.audioUrl = value;
    }

    @Override
    public void realmSet$downLoadEndTime(long value) {
        this.downLoadEndTime = value;
    }

    /**
     * Stores the raw float; the only path from setDownloadProgress to this field is the fallback
     * after an unsupported proxy result.
     */
    @Override
    public void realmSet$downloadProgress(float value) {
        this.downloadProgress = value;
    }

    @Override
    public void realmSet$downloadStartTime(long value) {
        this.downloadStartTime = value;
    }

    /**
     * Stores any int with no transition check; setStatus reaches this method only when the proxy
     * result is unsupported.
     */
    @Override
    public void realmSet$status(int value) {
        this.status = value;
    }

    @Override
    public void realmSet$taskId(long value) {
        this.taskId = value;
    }

    /**
     * Last of the accessors. Each of the 28 fields declared above has exactly one realmGet$ and
     * one realmSet$ in this class.
     */
    @Override
    public void realmSet$userId(String value) {
        this.userId = value;
    }
}
