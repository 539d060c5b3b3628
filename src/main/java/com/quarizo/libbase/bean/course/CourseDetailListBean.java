/*
 * Holds one entry of a course's detail list: audio identifiers and titles, duration, cover and
 * article URLs, group and section data, and several integer flags. Gson fills it from JSON keys
 * with the same names, and it travels between Android components as a Parcelable. Every getter,
 * setter and Parcelable method first checks the static $ddIncementalChange hook. When that hook is
 * set and its isNeedPatch returns true for the method's fixed key and arguments, accessDispatch
 * handles the call and the method's own body is skipped. The Parcel constructor and writeToParcel
 * must keep the same field order, because Parcel data carries no field names. Only seventeen
 * fields go through a Parcel; the rest come back with their initializer values.
 */
package com.quarizo.libbase.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CourseDetailListBean extends BaseItem implements Parcelable {
    /**
     * This hook is shared by every instance, and while it is null each method runs its own body.
     * The anonymous CREATOR below declares its own field with the same name, so setting this one
     * does not change how instances are created from a Parcel.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Gson can use this no-argument constructor to build instances, so the field initializers stay
     * in place for any key the JSON lacks: "" for the initialized strings, 0 for COURSE_TYPE and
     * audioStudyCount, and 1 for topicFlag.
     */
    public CourseDetailListBean() {
    }

    /**
     * COURSE_TYPE and audioUpdateInfo are never written to or read from a Parcel, so a copy
     * created from a Parcel holds 0 and "" whatever the original held.
     */
    public int COURSE_TYPE = 0;
    public String audioUpdateInfo = "";
    @SerializedName("sectionPid")
    private String sectionPid = "";
    @SerializedName("sectionTitle")
    private String sectionTitle = "";
    @SerializedName("groupTitle")
    private String groupTitle = "";
    @SerializedName("groupId")
    private String groupId = "";

    public String getSectionPid() {
        // Each method passes its own fixed key, the same number to isNeedPatch and to
        // accessDispatch, and getters pass an empty argument array. Because && stops at the first
        // false test, that array is only allocated when the hook is non-null.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1500515299, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1500515299);
        }
        return sectionPid;
    }

    public void setSectionPid(String sectionPid) {
        // A setter puts the new value in the argument array. If the hook takes the call, the field
        // here is left unchanged.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1571285255, new Object[]{sectionPid})) {
            $ddIncementalChange.accessDispatch(this, -1571285255, sectionPid);
            return;
        }
        this.sectionPid = sectionPid;
    }

    public String getSectionTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 262192560, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 262192560);
        }
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1964338374, new Object[]{sectionTitle})) {
            $ddIncementalChange.accessDispatch(this, 1964338374, sectionTitle);
            return;
        }
        this.sectionTitle = sectionTitle;
    }

    @SerializedName("audioStudyCount")
    private int audioStudyCount = 0;

    public int getAudioStudyCount() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1412632704, new Object[0])) {
            // The hook's result is read as a Number and narrowed with intValue, so any numeric box
            // works here. A null result would throw NullPointerException when unboxed.
            return ((Number) $ddIncementalChange.accessDispatch(this, 1412632704)).intValue();
        }
        return audioStudyCount;
    }

    public void setAudioStudyCount(int audioStudyCount) {
        // The int is autoboxed into the argument array only when the hook exists.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1400724702, new Object[]{audioStudyCount})) {
            $ddIncementalChange.accessDispatch(this, -1400724702, audioStudyCount);
            return;
        }
        this.audioStudyCount = audioStudyCount;
    }


    /**
     * audioPid has no initializer, so it stays null until Gson, a setter or a Parcel sets it.
     * writeString and readString carry that null through a Parcel unchanged.
     */
    @Expose
    @SerializedName("audioPid")
    private String audioPid;

    public String getAudioPid() {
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

    @Expose
    @SerializedName("audioTitle")
    private String audioTitle;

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

    /**
     * Because audioDuration is an Integer rather than an int, a missing JSON key leaves it null.
     * Callers that unbox getAudioDuration into an int must check for null first.
     */
    @Expose
    @SerializedName("audioDuration")
    private Integer audioDuration;

    public Integer getAudioDuration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -651154238, new Object[0])) {
            // This getter casts straight to Integer, unlike the int getters, so a hook that
            // returned some other Number type would throw ClassCastException.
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

    @Expose
    @SerializedName("audioTeller")
    private String audioTeller;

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

    @Expose
    @SerializedName("audioFree")
    private Integer audioFree;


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

    @Expose
    @SerializedName("audioUrl")
    private String audioUrl;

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

    @Expose
    @SerializedName("audioArticleUrl")
    private String audioArticleUrl;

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

    @Expose
    @SerializedName("bookCoverUrl")
    private String bookCoverUrl;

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

    @Expose
    @SerializedName("audioCoverUrl")
    private String audioCoverUrl;

    public String getAudioCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -436020863, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -436020863);
        }
        return audioCoverUrl;
    }

    public void setAudioCoverUrl(String audioCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 251148413, new Object[]{audioCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 251148413, audioCoverUrl);
            return;
        }
        this.audioCoverUrl = audioCoverUrl;
    }

    @Expose
    @SerializedName("audioStatus")
    private Integer audioStatus;

    public Integer getAudioStatus() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1469905760, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1469905760);
        }
        return audioStatus;
    }

    public void setAudioStatus(Integer audioStatus) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 105172522, new Object[]{audioStatus})) {
            $ddIncementalChange.accessDispatch(this, 105172522, audioStatus);
            return;
        }
        this.audioStatus = audioStatus;
    }

    @Expose
    @SerializedName("audioScore")
    private Integer audioScore;

    public Integer getAudioScore() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1268524736, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1268524736);
        }
        return audioScore;
    }

    public void setAudioScore(Integer audioScore) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1363716722, new Object[]{audioScore})) {
            $ddIncementalChange.accessDispatch(this, 1363716722, audioScore);
            return;
        }
        this.audioScore = audioScore;
    }

    /**
     * groupTitle and groupId are written to the Parcel, although sectionPid and sectionTitle,
     * declared beside them, are not.
     */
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

    /**
     * If a JSON response lacks topicFlag, the initializer's 1 remains. Nothing here restricts the
     * field to the two values listed in its note.
     */
    @Expose
    @SerializedName("topicFlag")
    public int topicFlag = 1;//1, “按主题收听”, "0 ""按顺序收听"

    public int getTopicFlag() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 929315967, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 929315967)).intValue();
        }
        return topicFlag;
    }

    public void setTopicFlag(int topicFlag) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2098868227, new Object[]{topicFlag})) {
            $ddIncementalChange.accessDispatch(this, 2098868227, topicFlag);
            return;
        }
        this.topicFlag = topicFlag;
    }

    /**
     * docSwitch and commentSwitch have no initializer, so an absent key leaves them at 0.
     */
    @Expose
    @SerializedName("docSwitch")
    public int docSwitch;

    public int getDocSwitch() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 890403152, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 890403152)).intValue();
        }
        return docSwitch;
    }

    public void setDocSwitch(int docSwitch) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 892570962, new Object[]{docSwitch})) {
            $ddIncementalChange.accessDispatch(this, 892570962, docSwitch);
            return;
        }
        this.docSwitch = docSwitch;
    }

    @Expose
    @SerializedName("commentSwitch")
    public int commentSwitch;

    public int getCommentSwitch() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 45328567, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 45328567)).intValue();
        }
        return commentSwitch;
    }

    public void setCommentSwitch(int commentSwitch) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -353540917, new Object[]{commentSwitch})) {
            $ddIncementalChange.accessDispatch(this, -353540917, commentSwitch);
            return;
        }
        this.commentSwitch = commentSwitch;
    }

    @SerializedName("miniCoverUrl")
    private String miniCoverUrl = "";

    public String getMiniCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1884801524, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1884801524);
        }
        return miniCoverUrl;
    }

    public void setMiniCoverUrl(String miniCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 725608706, new Object[]{miniCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 725608706, miniCoverUrl);
            return;
        }
        this.miniCoverUrl = miniCoverUrl;
    }

    /**
     * Field initializers run before this body, and then each read overwrites its field in exactly
     * the order writeToParcel writes them. Adding, removing or reordering a field on only one side
     * moves every later read onto the wrong value. This constructor does not consult the hook.
     */
    protected CourseDetailListBean(Parcel in) {
        audioPid = in.readString();
        audioTitle = in.readString();
        // readValue with Integer's class loader pairs with writeValue and returns null wherever
        // null was written.
        audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        audioTeller = in.readString();
        audioFree = (Integer) in.readValue(Integer.class.getClassLoader());
        audioUrl = in.readString();
        audioArticleUrl = in.readString();
        bookCoverUrl = in.readString();
        audioCoverUrl = in.readString();
        audioStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        audioScore = (Integer) in.readValue(Integer.class.getClassLoader());
        groupTitle = in.readString();
        groupId = in.readString();
        // The three int flags use readInt and writeInt, which have no null form; these fields are
        // primitive, so none is needed.
        topicFlag = in.readInt();
        docSwitch = in.readInt();
        commentSwitch = in.readInt();
        miniCoverUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // The hook can replace this result; otherwise it returns 0, meaning the parcelled data
        // holds no file descriptors.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143)).intValue();
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The hook receives both the destination Parcel and the flags. If it handles the call,
        // nothing is written here, so what it writes has to match what the Parcel constructor
        // reads, unless createFromParcel is redirected as well.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, flags})) {
            $ddIncementalChange.accessDispatch(this, 603487776, dest, flags);
            return;
        }
        // flags plays no part in the body; every field is written as a plain value.
        dest.writeString(audioPid);
        dest.writeString(audioTitle);
        // writeValue writes a type tag ahead of the number, and that tag is what lets readValue
        // restore a null Integer.
        dest.writeValue(audioDuration);
        dest.writeString(audioTeller);
        dest.writeValue(audioFree);
        dest.writeString(audioUrl);
        dest.writeString(audioArticleUrl);
        dest.writeString(bookCoverUrl);
        dest.writeString(audioCoverUrl);
        dest.writeValue(audioStatus);
        dest.writeValue(audioScore);
        dest.writeString(groupTitle);
        dest.writeString(groupId);
        dest.writeInt(topicFlag);
        dest.writeInt(docSwitch);
        dest.writeInt(commentSwitch);
        // miniCoverUrl stays last, matching the final read in the Parcel constructor.
        dest.writeString(miniCoverUrl);
    }

    /**
     * Creator is used here as a raw type, so createFromParcel and newArray return Object and
     * Object[]. The typed work is done in the two Internal methods they delegate to.
     */
    public static final Creator<CourseDetailListBean> CREATOR = new Creator() {
        static DDIncementalChange $ddIncementalChange;

        // Instances created from a Parcel come only from the protected Parcel constructor. The
        // hook sees the Parcel before anything is read from it.
        public CourseDetailListBean createFromParcelInternal(Parcel in) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1592463334, new Object[]{in})) {
                return (CourseDetailListBean) $ddIncementalChange.accessDispatch(this, -1592463334, in);
            }
            return new CourseDetailListBean(in);
        }

        // This returns an array of nulls of the requested size. A negative size throws
        // NegativeArraySizeException.
        public CourseDetailListBean[] newArrayInternal(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -172660605, new Object[]{size})) {
                return (CourseDetailListBean[]) $ddIncementalChange.accessDispatch(this, -172660605, size);
            }
            return new CourseDetailListBean[size];
        }

        // The Parcel framework calls this, and it delegates to createFromParcelInternal, so a hook
        // on either method can take over creation.
        @Override
        public Object createFromParcel(Parcel parcel) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 201685851, new Object[]{parcel})) {
                return $ddIncementalChange.accessDispatch(this, 201685851, parcel);
            }
            return this.createFromParcelInternal(parcel);
        }

        // newArray delegates to newArrayInternal in the same way. A hook result here is cast to
        // Object[], so it must be an array of a reference type.
        @Override
        public Object[] newArray(int i) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1431839228, new Object[]{i})) {
                return (Object[]) $ddIncementalChange.accessDispatch(this, -1431839228, i);
            }
            return this.newArrayInternal(i);
        }
    };
}
