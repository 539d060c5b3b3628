/*
 * Carries one audio lesson of a course detail list, filled by Gson from server JSON and passed
 * between Android components as a Parcelable. Gson maps each field through its @SerializedName
 * key, while writeToParcel and the Parcel constructor move only a fixed subset of twenty fields in
 * one shared order. Fields outside that subset, such as sectionPid, fileSize, showIndex, audioSort
 * and onlineTime, come back from a Parcel with their declared defaults. Both writeToParcel and
 * CREATOR first offer the call to PatchProxy and do their own work only when it is not reported as
 * supported.
 */
package com.quarizo.bizmodel.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Apart from accessors, the only behaviour is parcelling, so a new field stays out of Parcels
 * until it is written in writeToParcel and read back at the same position in the Parcel
 * constructor.
 */
public class CourseDetailListBean extends BaseItem implements Parcelable {
    /**
     * Static and shared by every instance; it is passed as the redirect argument to each
     * PatchProxy.proxy call below and is not assigned anywhere in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Not written to the Parcel, so a bean rebuilt from one holds 0 here whatever the sender had.
     */
    public int COURSE_TYPE = 0;
    /**
     * 声音品质参数
     */
    public String audioUpdateInfo = "";
    /**
     * Not parcelled: field initializers run before the Parcel constructor body, so a rebuilt bean
     * has an empty string here, and the same holds for sectionTitle.
     */
    @SerializedName("sectionPid")
    private String sectionPid = "";
    /**
     * 3详情 大章名称
     */
    @SerializedName("sectionTitle")
    private String sectionTitle = "";
    /**
     * Parcelled together with groupId right after the audio fields, so both survive a round trip,
     * unlike the section fields above.
     */
    @SerializedName("groupTitle")
    private String groupTitle = "";
    @SerializedName("groupId")
    private String groupId = "";
    @Expose
    @SerializedName("topicFlag")
    public int topicFlag = 1;
    /**
     * Has no JSON key annotation and no Parcel slot, so it is false on any bean rebuilt from a
     * Parcel.
     */
    public boolean flagEnableDownLoad = false;
    /**
     * Parcelled as the last entry of the second group, after commentSwitch.
     */
    @SerializedName("miniCoverUrl")
    private String miniCoverUrl = "";

    /**
     * 音频学习人数
     */
    @SerializedName("audioStudyCount")
    private int audioStudyCount = 0;

    /**
     * 缓存使用
     */
    @SerializedName("fileSize")
    private int fileSize = 0;

    /**
     * Exposed to Gson but, like audioStudyCount and fileSize above, not parcelled, so it reads 0
     * after a Parcel round trip.
     */
    @Expose
    @SerializedName("showIndex")
    private int showIndex = 0;

    public int getAudioSort() {
        return audioSort;
    }

    public void setAudioSort(int audioSort) {
        this.audioSort = audioSort;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    /**
     * Declared after its accessors, which Java allows. Neither this nor onlineTime is parcelled,
     * so both read 0 after a round trip.
     */
    @SerializedName("audioSort")
    private int audioSort = 0;

    @SerializedName("onlineTime")
    private long onlineTime = 0L;

    /**
     * Not parcelled, so a bean received through a Parcel reports 0 here even if the sender held a
     * size.
     */
    public int getFileSize() {

        return fileSize;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getSectionPid() {
        return sectionPid;
    }

    public void setSectionPid(String sectionPid) {
        this.sectionPid = sectionPid;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getAudioStudyCount() {
        return audioStudyCount;
    }

    public void setAudioStudyCount(int audioStudyCount) {
        this.audioStudyCount = audioStudyCount;
    }


    /**
     * 3音频唯一标识
     */
    @Expose
    @SerializedName("audioPid")
    private String audioPid;
    /**
     * 3音频标题
     */
    @Expose
    @SerializedName("audioTitle")
    private String audioTitle;
    /**
     * 3音频时长
     */
    @Expose
    @SerializedName("audioDuration")
    private Integer audioDuration;
    /**
     * 3音频主讲人
     */
    @Expose
    @SerializedName("audioTeller")
    private String audioTeller;
    /**
     * 3是否免费 1收费 0免费
     */
    @Expose
    @SerializedName("audioFree")
    private Integer audioFree;
    /**
     * 3音频地址url
     */
    @Expose
    @SerializedName("audioUrl")
    private String audioUrl;

    /**
     * 3音频对应的文本介绍地址
     */
    @Expose
    @SerializedName("audioArticleUrl")
    private String audioArticleUrl;
    /**
     * 3书籍相关课程图片
     */
    @Expose
    @SerializedName("bookCoverUrl")
    private String bookCoverUrl;
    /**
     * 3音频封面图
     */
    @Expose
    @SerializedName("audioCoverUrl")
    private String audioCoverUrl;
    /**
     * 3听课状态 0未学 1已学
     */
    @Expose
    @SerializedName("audioStatus")
    private Integer audioStatus;
    /**
     * 3听课进度 百分比
     */
    @Expose
    @SerializedName("audioScore")
    private Integer audioScore;
    /**
     * 服务端返回为1，就显示讨论区，0就是关闭讨论区
     */
    @Expose
    @SerializedName("docSwitch")
    public int docSwitch;
    /**
     * 添加返回的是否能评论
     */
    @Expose
    @SerializedName("commentSwitch")
    public int commentSwitch;
    /**
     * Has no initializer, so it is 0 until JSON or the Parcel sets it, while tagCopy and
     * audioStudyCountCopy start as null instead.
     */
    @SerializedName("tagType")
    private int tagType;
    @SerializedName("tagCopy")
    private String tagCopy;
    @SerializedName("audioStudyCountCopy")
    private String audioStudyCountCopy;

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getTopicFlag() {
        return topicFlag;
    }

    public void setTopicFlag(int topicFlag) {
        this.topicFlag = topicFlag;
    }

    public String getAudioPid() {
        return audioPid;
    }

    public void setAudioPid(String audioPid) {
        this.audioPid = audioPid;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    /**
     * Boxed, so this returns null when the JSON lacked the key, and unboxing it into an int
     * without a check throws NullPointerException. The same applies to audioFree, audioStatus and
     * audioScore.
     */
    public Integer getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(Integer audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioTeller() {
        return audioTeller;
    }

    public void setAudioTeller(String audioTeller) {
        this.audioTeller = audioTeller;
    }

    public Integer getAudioFree() {
        return audioFree;
    }

    public void setAudioFree(Integer audioFree) {
        this.audioFree = audioFree;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioArticleUrl() {
        return audioArticleUrl;
    }

    public void setAudioArticleUrl(String audioArticleUrl) {
        this.audioArticleUrl = audioArticleUrl;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getAudioCoverUrl() {
        return audioCoverUrl;
    }

    public void setAudioCoverUrl(String audioCoverUrl) {
        this.audioCoverUrl = audioCoverUrl;
    }

    /**
     * Null until set, so check for null before comparing with STATUS_NOT_STUDIED or
     * STATUS_STUDIED, because unboxing null throws.
     */
    public Integer getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(Integer audioStatus) {
        this.audioStatus = audioStatus;
    }

    public Integer getAudioScore() {
        return audioScore;
    }

    public void setAudioScore(Integer audioScore) {
        this.audioScore = audioScore;
    }

    /**
     * Primitive, so a missing key reads 0, which the field comment treats as the closed state.
     */
    public int getDocSwitch() {
        return docSwitch;
    }

    public void setDocSwitch(int docSwitch) {
        this.docSwitch = docSwitch;
    }

    public int getCommentSwitch() {
        return commentSwitch;
    }

    public void setCommentSwitch(int commentSwitch) {
        this.commentSwitch = commentSwitch;
    }

    public String getMiniCoverUrl() {
        return miniCoverUrl;
    }

    public void setMiniCoverUrl(String miniCoverUrl) {
        this.miniCoverUrl = miniCoverUrl;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getTagCopy() {
        return tagCopy;
    }

    public void setTagCopy(String tagCopy) {
        this.tagCopy = tagCopy;
    }

    public String getAudioStudyCountCopy() {
        return audioStudyCountCopy;
    }

    public void setAudioStudyCountCopy(String audioStudyCountCopy) {
        this.audioStudyCountCopy = audioStudyCountCopy;
    }

    /**
     * Writes the twenty parcelled fields in a fixed order that the Parcel constructor reads back
     * one for one. Reordering, adding or removing a write here without the matching read shifts
     * every later value onto the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy reports the call as supported, nothing is written here and the method
        // returns at once.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.audioPid);
        dest.writeString(this.audioTitle);
        // Boxed Integer fields go through writeValue, which records a type tag and so keeps null
        // distinct from 0. writeInt would unbox the value and throw on null.
        dest.writeValue(this.audioDuration);
        dest.writeString(this.audioTeller);
        dest.writeValue(this.audioFree);
        dest.writeString(this.audioUrl);
        dest.writeString(this.audioArticleUrl);
        dest.writeString(this.bookCoverUrl);
        dest.writeString(this.audioCoverUrl);
        dest.writeValue(this.audioStatus);
        dest.writeValue(this.audioScore);

        // Second group: the two group fields, the three int flags and miniCoverUrl. Their order
        // must match the reads that follow audioScore in the constructor.
        dest.writeString(this.groupTitle);
        dest.writeString(this.groupId);
        dest.writeInt(this.topicFlag);
        dest.writeInt(this.docSwitch);
        dest.writeInt(this.commentSwitch);
        dest.writeString(this.miniCoverUrl);

        // Last group. New fields belong after this point, both here and at the end of the Parcel
        // constructor.
        dest.writeInt(this.tagType);
        dest.writeString(this.tagCopy);
        dest.writeString(this.audioStudyCountCopy);

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * No-argument constructor, so Gson can create instances through it and the field initializers
     * above run before JSON values are applied.
     */
    public CourseDetailListBean() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Fields not read here keep
     * their initializer values; for example, sectionPid stays an empty string and COURSE_TYPE
     * stays 0.
     */
    public CourseDetailListBean(Parcel in) {
        this.audioPid = in.readString();
        this.audioTitle = in.readString();
        // The cast matches the Integer that writeValue stored, and a null written there comes back
        // as null.
        this.audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioTeller = in.readString();
        this.audioFree = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioUrl = in.readString();
        this.audioArticleUrl = in.readString();
        this.bookCoverUrl = in.readString();
        this.audioCoverUrl = in.readString();
        this.audioStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioScore = (Integer) in.readValue(Integer.class.getClassLoader());

        this.groupTitle = in.readString();
        this.groupId = in.readString();
        // Primitive ints are read with readInt from the same slots that writeInt filled.
        this.topicFlag = in.readInt();
        this.docSwitch = in.readInt();
        this.commentSwitch = in.readInt();
        this.miniCoverUrl = in.readString();

        this.tagType = in.readInt();
        this.tagCopy = in.readString();
        this.audioStudyCountCopy = in.readString();

    }

    /**
     * Android looks up this public static CREATOR by name when it rebuilds the bean from a Parcel.
     */
    public static final Creator<CourseDetailListBean> CREATOR = new Creator<CourseDetailListBean>() {
        public CourseDetailListBean createFromParcel(Parcel source) {
            // PatchProxy gets the first chance; when it reports the call as supported, its result
            // is returned instead of a new bean.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104, new Class[]{Parcel.class}, CourseDetailListBean.class);
            if (result.isSupported) {
                return (CourseDetailListBean) result.result;
            } else {
                // Normal path: delegates to the Parcel constructor, which consumes the values in
                // order.
                CourseDetailListBean bean = new CourseDetailListBean(source);


                return bean;
            }
        }

        // Returns an array of nulls with the requested length.
        public CourseDetailListBean[] newArray(int size) {
            return new CourseDetailListBean[size];
        }
    };

    // 未学习
    public static final int STATUS_NOT_STUDIED = 0;
    // 已学习
    public static final int STATUS_STUDIED = 1;

}
