/*
 * Holds a set of audio, cover, group and flag fields that Gson fills from JSON through the field
 * annotations and that Android can pass between components as a Parcelable. Every getter, setter
 * and Parcelable method first checks the shared static $ddIncementalChange. When it is non-null
 * and isNeedPatch answers true for that method's own number and arguments, the call goes to
 * accessDispatch and that result is returned in place of the body below. Otherwise getters return
 * the field and setters store it. writeToParcel and the Parcel constructor must keep the same
 * field order, and CREATOR is what Android calls to rebuild instances from that stream.
 */
package com.quarizo.libcard.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libcard.card.home.BackColor;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class HomeBroadcastBean extends BaseItem implements Parcelable {

    /**
     * Shared by all instances of this class; while it stays null, every method runs its own body.
     * Once it is set, each method asks isNeedPatch with a fixed number of its own and, on true,
     * uses accessDispatch's result instead.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Starts as an empty string rather than null, so an instance built with the no-arg constructor
     * and a JSON object without this key still reads as "". A parcel that carried null sets it
     * back to null.
     */
    @Expose
    @SerializedName("groupTitle")
    private String groupTitle = "";

    @Expose
    @SerializedName("groupId")
    private String groupId = "";

    @Expose
    @SerializedName("audioPid")
    private String audioPid;

    @Expose
    @SerializedName("audioTitle")
    private String audioTitle;

    /**
     * Public as well as reachable through getAudioDuration and getDurationDescripiton, so direct
     * field access skips the dispatch check those getters make. Being boxed, it stays null when
     * the JSON omits the key.
     */
    @Expose
    @SerializedName("audioDuration")
    public Integer audioDuration;

    @Expose
    @SerializedName("audioTeller")
    private String audioTeller;

    /**
     * Defaults to 0 when the key is absent. As an Integer it can still become null through
     * setAudioFree or through a parcel that was written with null.
     */
    @Expose
    @SerializedName("audioFree")
    private Integer audioFree = 0;

    @Expose
    @SerializedName("audioUrl")
    private String audioUrl;

    @Expose
    @SerializedName("audioArticleUrl")
    private String audioArticleUrl;

    @Expose
    @SerializedName("bookCoverUrl")
    private String bookCoverUrl;

    @Expose
    @SerializedName("audioIndexCoverUrl")
    private String audioIndexCoverUrl;

    @Expose
    @SerializedName("miniCoverUrl")
    private String miniCoverUrl;

    @Expose
    @SerializedName("audioTime")
    private String audioTime;

    @Expose
    @SerializedName("showIndex")
    private Integer showIndex;

    @SerializedName("showIndexText")
    private String showIndexText;

    @Expose
    @SerializedName("audioSubtitle")
    private String audioSubtitle;

    // 出声状态
    @Expose
    @SerializedName("audioStatus")
    private int audioStatus = 0;

    // 节背景色
    @SerializedName("backColor")
    @Expose
    private BackColor backColor;

    /**
     * Has no Gson annotations, so it keeps 0 unless set in code or read from a parcel. With
     * excludeFieldsWithoutExposeAnnotation Gson ignores it; otherwise Gson maps it by its own
     * field name.
     */
    public int freeType = 0;

    @SerializedName("docSwitch")
    @Expose
    public int docSwitch;

    @SerializedName("commentSwitch")
    @Expose
    public int commentSwitch;

    /**
     * Defaults to 1, unlike docSwitch and commentSwitch, which start at 0. A JSON object without
     * topicFlag therefore leaves this flag on.
     */
    @Expose
    @SerializedName("topicFlag")
    public int topicFlag = 1;

    /**
     * Leaves every field at its initializer value. Gson can build through this no-arg constructor,
     * so keys absent from the JSON keep those defaults ("" for the group fields, 0 for audioFree,
     * 1 for topicFlag).
     */
    public HomeBroadcastBean() {
    }


    public String getAudioPid() {
        // Same guard as in every accessor below. The null check comes first so isNeedPatch is
        // never called on an unset field, and the Object array mirrors the parameters (empty for
        // getters).
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -815040370, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -815040370);
        }
        return audioPid;
    }

    public void setAudioPid(String audioPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1461652568, new Object[]{audioPid})) {
            $ddIncementalChange.accessDispatch(this, -1461652568, audioPid);
            return;
        }
        this.audioPid = audioPid;
    }

    public String getAudioTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1873603041, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1873603041);
        }
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -52831819, new Object[]{audioTitle})) {
            $ddIncementalChange.accessDispatch(this, -52831819, audioTitle);
            return;
        }
        this.audioTitle = audioTitle;
    }

    public Integer getAudioDuration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -651154238, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -651154238);
        }
        return audioDuration;
    }

    public void setAudioDuration(Integer audioDuration) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1867142984, new Object[]{audioDuration})) {
            $ddIncementalChange.accessDispatch(this, 1867142984, audioDuration);
            return;
        }
        this.audioDuration = audioDuration;
    }

    public String getAudioTeller() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -909756581, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -909756581);
        }
        return audioTeller;
    }

    public void setAudioTeller(String audioTeller) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2034769181, new Object[]{audioTeller})) {
            $ddIncementalChange.accessDispatch(this, -2034769181, audioTeller);
            return;
        }
        this.audioTeller = audioTeller;
    }

    public Integer getAudioFree() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1326736282, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1326736282);
        }
        return audioFree;
    }

    public void setAudioFree(Integer audioFree) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 470442352, new Object[]{audioFree})) {
            $ddIncementalChange.accessDispatch(this, 470442352, audioFree);
            return;
        }
        this.audioFree = audioFree;
    }

    public String getAudioUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1956676822, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1956676822);
        }
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1802323084, new Object[]{audioUrl})) {
            $ddIncementalChange.accessDispatch(this, 1802323084, audioUrl);
            return;
        }
        this.audioUrl = audioUrl;
    }

    public String getAudioArticleUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1639262784, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1639262784);
        }
        return audioArticleUrl;
    }

    public void setAudioArticleUrl(String audioArticleUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -449333474, new Object[]{audioArticleUrl})) {
            $ddIncementalChange.accessDispatch(this, -449333474, audioArticleUrl);
            return;
        }
        this.audioArticleUrl = audioArticleUrl;
    }

    public String getBookCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1333154978, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1333154978);
        }
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 804434964, new Object[]{bookCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 804434964, bookCoverUrl);
            return;
        }
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getAudioTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1651920908, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1651920908);
        }
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1855024466, new Object[]{audioTime})) {
            $ddIncementalChange.accessDispatch(this, 1855024466, audioTime);
            return;
        }
        this.audioTime = audioTime;
    }

    public Integer getShowIndex() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1082022963, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1082022963);
        }
        return showIndex;
    }

    public void setShowIndex(Integer showIndex) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1186650211, new Object[]{showIndex})) {
            $ddIncementalChange.accessDispatch(this, -1186650211, showIndex);
            return;
        }
        this.showIndex = showIndex;
    }

    public String getAudioSubtitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 888783777, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 888783777);
        }
        return audioSubtitle;
    }

    public void setAudioSubtitle(String audioSubtitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1629580707, new Object[]{audioSubtitle})) {
            $ddIncementalChange.accessDispatch(this, -1629580707, audioSubtitle);
            return;
        }
        this.audioSubtitle = audioSubtitle;
    }

    /**
     * Returns the same boxed audioDuration as getAudioDuration, not a formatted text, and may
     * return null. It has its own dispatch number, so it can be redirected apart from
     * getAudioDuration.
     */
    public Integer getDurationDescripiton() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -17987146, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -17987146);
        }
        return audioDuration;
    }


    public String getAudioIndexCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 382615119, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 382615119);
        }
        return audioIndexCoverUrl;
    }

    public void setAudioIndexCoverUrl(String audioIndexCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 650856199, new Object[]{audioIndexCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 650856199, audioIndexCoverUrl);
            return;
        }
        this.audioIndexCoverUrl = audioIndexCoverUrl;
    }

    public String getGroupId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716004427, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1716004427);
        }
        return groupId;
    }

    public void setGroupId(String groupId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1538857527, new Object[]{groupId})) {
            $ddIncementalChange.accessDispatch(this, -1538857527, groupId);
            return;
        }
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 883413834, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 883413834);
        }
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -683926164, new Object[]{groupTitle})) {
            $ddIncementalChange.accessDispatch(this, -683926164, groupTitle);
            return;
        }
        this.groupTitle = groupTitle;
    }

    public String getMiniCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1884801524, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1884801524);
        }
        // Unlike the other String getters, this one turns a null field into "", so callers never
        // get null here when no redirect is active.
        return miniCoverUrl == null ? "" : miniCoverUrl;
    }

    public void setMiniCoverUrl(String miniCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 725608706, new Object[]{miniCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 725608706, miniCoverUrl);
            return;
        }
        this.miniCoverUrl = miniCoverUrl;
    }

    public BackColor getBackColor() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2129894791, new Object[0])) {
            return (BackColor) $ddIncementalChange.accessDispatch(this, -2129894791);
        }
        return backColor;
    }

    public void setBackColor(BackColor backColor) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 591151643, new Object[]{backColor})) {
            $ddIncementalChange.accessDispatch(this, 591151643, backColor);
            return;
        }
        this.backColor = backColor;
    }

    public int getFreeType() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2063845302, new Object[0])) {
            // A redirected result is read through Number.intValue. accessDispatch must therefore
            // return a Number, and a null result would throw NullPointerException while unboxing.
            return ((Number) $ddIncementalChange.accessDispatch(this, 2063845302)).intValue();
        }
        return freeType;
    }

    public void setFreeType(int freeType) {
        // The int is boxed because both isNeedPatch and accessDispatch take Object arguments. The
        // same pattern repeats in the other int setters.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2018249236, new Object[]{new Integer(freeType)})) {
            $ddIncementalChange.accessDispatch(this, 2018249236, new Integer(freeType));
            return;
        }
        this.freeType = freeType;
    }

    public int getDocSwitch() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 890403152, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 890403152)).intValue();
        }
        return docSwitch;
    }

    public void setDocSwitch(int docSwitch) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 892570962, new Object[]{new Integer(docSwitch)})) {
            $ddIncementalChange.accessDispatch(this, 892570962, new Integer(docSwitch));
            return;
        }
        this.docSwitch = docSwitch;
    }

    public int getCommentSwitch() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 45328567, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 45328567)).intValue();
        }
        return commentSwitch;
    }

    public void setCommentSwitch(int commentSwitch) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -353540917, new Object[]{new Integer(commentSwitch)})) {
            $ddIncementalChange.accessDispatch(this, -353540917, new Integer(commentSwitch));
            return;
        }
        this.commentSwitch = commentSwitch;
    }

    public int getTopicFlag() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 929315967, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 929315967)).intValue();
        }
        return topicFlag;
    }

    public void setTopicFlag(int topicFlag) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2098868227, new Object[]{new Integer(topicFlag)})) {
            $ddIncementalChange.accessDispatch(this, 2098868227, new Integer(topicFlag));
            return;
        }
        this.topicFlag = topicFlag;
    }

    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        }
        // Returns 0, declaring no special objects such as file descriptors among the written
        // values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, dest, new Integer(flags));
            return;
        }
        // The order here is the wire format. The Parcel constructor reads the same fields in the
        // same sequence, so adding, removing or reordering a line needs the matching change there.
        // audioStatus and showIndexText are not written at all.
        dest.writeString(this.groupTitle);
        dest.writeString(this.groupId);
        dest.writeString(this.audioPid);
        dest.writeString(this.audioTitle);
        // writeValue records a type tag with the value, so a null Integer survives the trip and
        // readValue gives null back. writeInt would not allow that.
        dest.writeValue(this.audioDuration);
        dest.writeString(this.audioTeller);
        dest.writeValue(this.audioFree);
        dest.writeString(this.audioUrl);
        dest.writeString(this.audioArticleUrl);
        dest.writeString(this.bookCoverUrl);
        dest.writeString(this.audioIndexCoverUrl);
        dest.writeString(this.miniCoverUrl);
        dest.writeString(this.audioTime);
        dest.writeValue(this.showIndex);
        dest.writeString(this.audioSubtitle);
        // writeParcelable writes BackColor's class name and then its own contents. A null
        // backColor writes a null marker and reads back as null.
        dest.writeParcelable(this.backColor, flags);
        // The four int fields are written as raw ints in this order: freeType, topicFlag,
        // docSwitch, commentSwitch. topicFlag comes before docSwitch here, unlike the declaration
        // order, and the reader follows this order.
        dest.writeInt(this.freeType);
        dest.writeInt(this.topicFlag);
        dest.writeInt(this.docSwitch);
        dest.writeInt(this.commentSwitch);

    }

    /**
     * Field initializers run first, then each parceled field is overwritten. audioStatus stays 0
     * and showIndexText stays null because neither is in the stream. For example, an instance with
     * audioStatus 2 comes back with 0. No dispatch check is made here.
     */
    protected HomeBroadcastBean(Parcel in) {
        this.groupTitle = in.readString();
        this.groupId = in.readString();
        this.audioPid = in.readString();
        this.audioTitle = in.readString();
        // Integer's class loader is enough, since Integer is a core type. If the read order ever
        // falls out of step with writeToParcel, this cast can throw ClassCastException.
        this.audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioTeller = in.readString();
        this.audioFree = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioUrl = in.readString();
        this.audioArticleUrl = in.readString();
        this.bookCoverUrl = in.readString();
        this.audioIndexCoverUrl = in.readString();
        this.miniCoverUrl = in.readString();
        this.audioTime = in.readString();
        this.showIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioSubtitle = in.readString();
        // BackColor's class loader lets Parcel find BackColor's CREATOR when it rebuilds the
        // nested object.
        this.backColor = (BackColor) in.readParcelable(BackColor.class.getClassLoader());
        this.freeType = in.readInt();
        this.topicFlag = in.readInt();
        this.docSwitch = in.readInt();
        this.commentSwitch = in.readInt();
    }

    /**
     * Declared with the raw Creator type, so the overriding methods return Object and Object[].
     * Each one forwards to a typed helper that builds the actual HomeBroadcastBean values.
     */
    public static final Creator<HomeBroadcastBean> CREATOR = new Creator() {
        // Separate from the outer class's field of the same name. Setting one does not redirect
        // the other's methods.
        static DDIncementalChange $ddIncementalChange;

        @Override
        public Object createFromParcel(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 201685851, new Object[]{source})) {
                return (Object) $ddIncementalChange.accessDispatch(this, 201685851, source);
            }
            // Delegates to the typed helper, which has its own dispatch number, so either step can
            // be redirected on its own.
            return createFromParcelInternal(source);
        }

        public HomeBroadcastBean createFromParcelInternal(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1564410363, new Object[]{source})) {
                return (HomeBroadcastBean) $ddIncementalChange.accessDispatch(this, 1564410363, source);
            }
            return new HomeBroadcastBean(source);
        }

        @Override
        public Object[] newArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1431839228, new Object[]{new Integer(size)})) {
                return (Object[]) $ddIncementalChange.accessDispatch(this, -1431839228, new Integer(size));
            }
            return newArrayInternal(size);
        }

        public HomeBroadcastBean[] newArrayInternal(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -196152476, new Object[]{new Integer(size)})) {
                return (HomeBroadcastBean[]) $ddIncementalChange.accessDispatch(this, -196152476, new Integer(size));
            }
            // The array holds size null slots that Parcel fills afterwards. A negative size throws
            // NegativeArraySizeException.
            return new HomeBroadcastBean[size];
        }
    };


    public String getShowIndexText() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -747846771, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -747846771);
        }
        // Only JSON or setShowIndexText fill this value. It is not restored from a parcel, so a
        // parceled copy returns null.
        return showIndexText;
    }

    public void setShowIndexText(String showIndexText) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -825520143, new Object[]{showIndexText})) {
            $ddIncementalChange.accessDispatch(this, -825520143, showIndexText);
            return;
        }
        this.showIndexText = showIndexText;
    }

    public int getAudioStatus() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1835073108, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1835073108)).intValue();
        }
        // Lives only in memory and in JSON. A copy rebuilt from a parcel always reports 0,
        // whatever value was set before writeToParcel.
        return audioStatus;
    }

    public void setAudioStatus(int audioStatus) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1698577782, new Object[]{new Integer(audioStatus)})) {
            $ddIncementalChange.accessDispatch(this, 1698577782, new Integer(audioStatus));
            return;
        }
        this.audioStatus = audioStatus;
    }
}
