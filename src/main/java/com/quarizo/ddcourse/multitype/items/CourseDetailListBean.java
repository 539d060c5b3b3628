/*
 * Holds one course-detail list entry whose fields are filled from JSON through the Gson name
 * mappings and can be passed between Android components through Parcel. Every getter, setter,
 * describeContents, writeToParcel and both Creator methods first consult the static
 * $ddIncementalChange: when it is non-null and its isNeedPatch returns true for that method's int
 * constant, the call and its arguments go to accessDispatch instead of the plain body.
 * writeToParcel and the Parcel constructor must stay in lockstep, since Parcel data carries no
 * field names and is read back purely by position and type.
 */
package com.quarizo.ddcourse.multitype.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * Serialization state is the seventeen fields declared here; writeToParcel does not call into
 * BaseItem, so anything the superclass holds is not carried through a Parcel.
 */
public class CourseDetailListBean extends BaseItem implements Parcelable {

    // Hot-patch dispatcher, set by the patch framework by name
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("groupTitle")
    private String mGroupTitle = "";

    @SerializedName("groupId")
    private String mGroupId = "";

    /**
     * A JSON reply that lacks "topicFlag" leaves this at 1, not at the int default of 0; the
     * Parcel constructor always overwrites it with the stored value.
     */
    @Expose
    @SerializedName("topicFlag")
    public int topicFlag = 1;

    @SerializedName("miniCoverUrl")
    private String miniCoverUrl = "";

    //音频ID
    @Expose
    @SerializedName("audioPid")
    private String audioPid;

    //音频标题
    @Expose
    @SerializedName("audioTitle")
    private String audioTitle;

    //音频时长
    @Expose
    @SerializedName("audioDuration")
    private Integer audioDuration;

    //音频主讲人
    @Expose
    @SerializedName("audioTeller")
    private String audioTeller;

    //音频是否免费
    @Expose
    @SerializedName("audioFree")
    private Integer audioFree;

    //音频url地址
    @Expose
    @SerializedName("audioUrl")
    private String audioUrl;

    //音频文字内容
    @Expose
    @SerializedName("audioArticleUrl")
    private String audioArticleUrl;

    //书籍封面
    @Expose
    @SerializedName("bookCoverUrl")
    private String bookCoverUrl;

    //音频封面
    @Expose
    @SerializedName("audioCoverUrl")
    private String audioCoverUrl;

    //音频状态
    @Expose
    @SerializedName("audioStatus")
    private Integer audioStatus;

    //音频评分
    @Expose
    @SerializedName("audioScore")
    private Integer audioScore;

    //文档开关
    @Expose
    @SerializedName("docSwitch")
    public int docSwitch;

    //评论开关
    @Expose
    @SerializedName("commentSwitch")
    public int commentSwitch;

    /**
     * Each getter follows the same shape: with no dispatcher set, or when isNeedPatch answers
     * false, the field is returned as is; otherwise accessDispatch gets this object, the method's
     * constant and an empty argument array, and its result is cast to String.
     */
    public String getAudioPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -815040370, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -815040370, new Object[0]);
        return audioPid;
    }

    /**
     * Setters pass the new value inside a one-element Object array; when the dispatch branch runs,
     * the field is not written here at all, so any assignment is left to accessDispatch.
     */
    public void setAudioPid(String audioPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1461652568, new Object[]{audioPid})) {
            $ddIncementalChange.accessDispatch(this, -1461652568, new Object[]{audioPid});
        } else {
            this.audioPid = audioPid;
        }
    }

    public String getAudioTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1873603041, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, 1873603041, new Object[0]);
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -52831819, new Object[]{audioTitle})) {
            $ddIncementalChange.accessDispatch(this, -52831819, new Object[]{audioTitle});
        } else {
            this.audioTitle = audioTitle;
        }
    }

    /**
     * Duration is a boxed Integer, so this returns null when the JSON lacked the key or a null was
     * parcelled; callers that unbox it must check for null first.
     */
    public Integer getAudioDuration() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -651154238, new Object[0]))
            return (Integer) $ddIncementalChange.accessDispatch(this, -651154238, new Object[0]);
        return audioDuration;
    }

    /**
     * Accepts null, which writeToParcel keeps distinct from 0 by writing it through writeValue.
     */
    public void setAudioDuration(Integer audioDuration) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1867142984, new Object[]{audioDuration})) {
            $ddIncementalChange.accessDispatch(this, 1867142984, new Object[]{audioDuration});
        } else {
            this.audioDuration = audioDuration;
        }
    }

    public String getAudioTeller() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -909756581, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -909756581, new Object[0]);
        return audioTeller;
    }

    public void setAudioTeller(String audioTeller) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2034769181, new Object[]{audioTeller})) {
            $ddIncementalChange.accessDispatch(this, -2034769181, new Object[]{audioTeller});
        } else {
            this.audioTeller = audioTeller;
        }
    }

    /**
     * Boxed like the other Integer fields, so three states are possible: null, or whatever numbers
     * the server sends; nothing here limits the range.
     */
    public Integer getAudioFree() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1326736282, new Object[0]))
            return (Integer) $ddIncementalChange.accessDispatch(this, 1326736282, new Object[0]);
        return audioFree;
    }

    public void setAudioFree(Integer audioFree) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 470442352, new Object[]{audioFree})) {
            $ddIncementalChange.accessDispatch(this, 470442352, new Object[]{audioFree});
        } else {
            this.audioFree = audioFree;
        }
    }

    public String getAudioUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1956676822, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -1956676822, new Object[0]);
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1802323084, new Object[]{audioUrl})) {
            $ddIncementalChange.accessDispatch(this, 1802323084, new Object[]{audioUrl});
        } else {
            this.audioUrl = audioUrl;
        }
    }

    public String getAudioArticleUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1639262784, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -1639262784, new Object[0]);
        return audioArticleUrl;
    }

    public void setAudioArticleUrl(String audioArticleUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -449333474, new Object[]{audioArticleUrl})) {
            $ddIncementalChange.accessDispatch(this, -449333474, new Object[]{audioArticleUrl});
        } else {
            this.audioArticleUrl = audioArticleUrl;
        }
    }

    public String getBookCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1333154978, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, 1333154978, new Object[0]);
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 804434964, new Object[]{bookCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 804434964, new Object[]{bookCoverUrl});
        } else {
            this.bookCoverUrl = bookCoverUrl;
        }
    }

    public String getAudioCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -436020863, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -436020863, new Object[0]);
        return audioCoverUrl;
    }

    public void setAudioCoverUrl(String audioCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 251148413, new Object[]{audioCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 251148413, new Object[]{audioCoverUrl});
        } else {
            this.audioCoverUrl = audioCoverUrl;
        }
    }

    /**
     * Status is an Integer that may be null; no mapping of its values is made in this class.
     */
    public Integer getAudioStatus() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1469905760, new Object[0]))
            return (Integer) $ddIncementalChange.accessDispatch(this, -1469905760, new Object[0]);
        return audioStatus;
    }

    public void setAudioStatus(Integer audioStatus) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 105172522, new Object[]{audioStatus})) {
            $ddIncementalChange.accessDispatch(this, 105172522, new Object[]{audioStatus});
        } else {
            this.audioStatus = audioStatus;
        }
    }

    public Integer getAudioScore() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1268524736, new Object[0]))
            return (Integer) $ddIncementalChange.accessDispatch(this, 1268524736, new Object[0]);
        return audioScore;
    }

    public void setAudioScore(Integer audioScore) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1363716722, new Object[]{audioScore})) {
            $ddIncementalChange.accessDispatch(this, 1363716722, new Object[]{audioScore});
        } else {
            this.audioScore = audioScore;
        }
    }

    /**
     * Returns "" by default, but null once setGroupTitle(null) is called or a null was parcelled,
     * since the setter does no check.
     */
    public String getGroupTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 883413834, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, 883413834, new Object[0]);
        return mGroupTitle;
    }

    public void setGroupTitle(String mGroupTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -683926164, new Object[]{mGroupTitle})) {
            $ddIncementalChange.accessDispatch(this, -683926164, new Object[]{mGroupTitle});
        } else {
            this.mGroupTitle = mGroupTitle;
        }
    }

    public String getGroupId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716004427, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -1716004427, new Object[0]);
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1538857527, new Object[]{mGroupId})) {
            $ddIncementalChange.accessDispatch(this, -1538857527, new Object[]{mGroupId});
        } else {
            this.mGroupId = mGroupId;
        }
    }

    /**
     * For primitive results the dispatched Object is cast to Number and narrowed with intValue, so
     * a Long or Integer answer from accessDispatch both work; a null answer would throw
     * NullPointerException on unboxing.
     */
    public int getTopicFlag() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 929315967, new Object[0]))
            return ((Number) $ddIncementalChange.accessDispatch(this, 929315967, new Object[0])).intValue();
        return topicFlag;
    }

    /**
     * The int argument is boxed with new Integer because the dispatcher takes arguments only as an
     * Object array.
     */
    public void setTopicFlag(int topicFlag) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2098868227, new Object[]{new Integer(topicFlag)})) {
            $ddIncementalChange.accessDispatch(this, 2098868227, new Object[]{new Integer(topicFlag)});
        } else {
            this.topicFlag = topicFlag;
        }
    }

    /**
     * Read through the same Number cast as getTopicFlag; without a dispatcher it returns the
     * field, which is 0 when JSON omitted "docSwitch".
     */
    public int getDocSwitch() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 890403152, new Object[0]))
            return ((Number) $ddIncementalChange.accessDispatch(this, 890403152, new Object[0])).intValue();
        return docSwitch;
    }

    public void setDocSwitch(int docSwitch) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 892570962, new Object[]{new Integer(docSwitch)})) {
            $ddIncementalChange.accessDispatch(this, 892570962, new Object[]{new Integer(docSwitch)});
        } else {
            this.docSwitch = docSwitch;
        }
    }

    /**
     * Like docSwitch, this defaults to 0 when the key is missing, since it has no initializer.
     */
    public int getCommentSwitch() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 45328567, new Object[0]))
            return ((Number) $ddIncementalChange.accessDispatch(this, 45328567, new Object[0])).intValue();
        return commentSwitch;
    }

    public void setCommentSwitch(int commentSwitch) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -353540917, new Object[]{new Integer(commentSwitch)})) {
            $ddIncementalChange.accessDispatch(this, -353540917, new Object[]{new Integer(commentSwitch)});
        } else {
            this.commentSwitch = commentSwitch;
        }
    }

    public String getMiniCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1884801524, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, 1884801524, new Object[0]);
        return miniCoverUrl;
    }

    public void setMiniCoverUrl(String miniCoverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 725608706, new Object[]{miniCoverUrl})) {
            $ddIncementalChange.accessDispatch(this, 725608706, new Object[]{miniCoverUrl});
        } else {
            this.miniCoverUrl = miniCoverUrl;
        }
    }

    /**
     * Zero tells Parcel that no file descriptors are among the written contents, which holds
     * because only strings and integers are written.
     */
    @Override
    public int describeContents() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 965670143, new Object[0]))
            return ((Number) $ddIncementalChange.accessDispatch(this, 965670143, new Object[0])).intValue();
        return 0;
    }

    /**
     * The flags argument is never read by the plain body; it is only boxed and forwarded when the
     * dispatch branch is taken.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 603487776, new Object[]{dest, new Integer(flags)})) {
            $ddIncementalChange.accessDispatch(this, 603487776, new Object[]{dest, new Integer(flags)});
        } else {
            // Write order is the wire format: string, string, value, string, value, four strings,
            // two values, two strings, three ints, one string. Inserting or moving a line here
            // without the same change in the Parcel constructor shifts every later field onto the
            // wrong type.
            dest.writeString(this.audioPid);
            dest.writeString(this.audioTitle);
            // writeValue is used for the Integer fields because it records a type tag first, so a
            // null round-trips as null; writeInt would need unboxing and fail on null. Example:
            // audioDuration null writes a null tag and is read back as null, while 120 is read
            // back as Integer 120.
            dest.writeValue(this.audioDuration);
            dest.writeString(this.audioTeller);
            dest.writeValue(this.audioFree);
            dest.writeString(this.audioUrl);
            dest.writeString(this.audioArticleUrl);
            dest.writeString(this.bookCoverUrl);
            dest.writeString(this.audioCoverUrl);
            dest.writeValue(this.audioStatus);
            dest.writeValue(this.audioScore);
            dest.writeString(this.mGroupTitle);
            dest.writeString(this.mGroupId);
            // The three primitives go through writeInt and cannot be null; topicFlag 1 is written
            // as 1 and restored as 1.
            dest.writeInt(this.topicFlag);
            dest.writeInt(this.docSwitch);
            dest.writeInt(this.commentSwitch);
            // Last item in the stream; the constructor must also read it last.
            dest.writeString(this.miniCoverUrl);
        }
    }

    /**
     * Gson uses this no-arg constructor when one exists, so the field initializers for
     * mGroupTitle, mGroupId, topicFlag and miniCoverUrl run before JSON values are set.
     */
    public CourseDetailListBean() {
    }

    /**
     * Reads back in exactly the writeToParcel order; unlike the other methods it has no dispatcher
     * check, so its body always runs. The field initializers run first but are then overwritten by
     * whatever was parcelled, including null strings.
     */
    protected CourseDetailListBean(Parcel in) {
        this.audioPid = in.readString();
        this.audioTitle = in.readString();
        // The Integer class loader is passed so readValue can resolve the tagged value; the cast
        // holds because only Integer or null was written in this slot.
        this.audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioTeller = in.readString();
        this.audioFree = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioUrl = in.readString();
        this.audioArticleUrl = in.readString();
        this.bookCoverUrl = in.readString();
        this.audioCoverUrl = in.readString();
        this.audioStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mGroupTitle = in.readString();
        this.mGroupId = in.readString();
        // Plain readInt mirrors the writeInt calls, so these three can never come back as null.
        this.topicFlag = in.readInt();
        this.docSwitch = in.readInt();
        this.commentSwitch = in.readInt();
        this.miniCoverUrl = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so
     * renaming or removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<CourseDetailListBean> CREATOR = new Parcelable.Creator<CourseDetailListBean>() {

        // Inside this anonymous class, this is the Creator instance, so isNeedPatch and
        // accessDispatch receive the Creator rather than a bean. The plain path delegates to the
        // protected Parcel constructor.
        public CourseDetailListBean createFromParcel(Parcel source) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1832053179, new Object[]{source}))
                return (CourseDetailListBean) $ddIncementalChange.accessDispatch(this, 1832053179, new Object[]{source});
            return new CourseDetailListBean(source);
        }

        // Returns an array whose slots are all null, for example size 3 gives three empty slots; a
        // negative size throws NegativeArraySizeException from the array creation.
        public CourseDetailListBean[] newArray(int size) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1967803122, new Object[]{new Integer(size)}))
                return (CourseDetailListBean[]) $ddIncementalChange.accessDispatch(this, 1967803122, new Object[]{new Integer(size)});
            return new CourseDetailListBean[size];
        }
    };
}
