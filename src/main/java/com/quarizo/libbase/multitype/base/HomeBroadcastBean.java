/*
 * Audio item model that moves two ways: Gson maps JSON keys onto its fields, and an Android Parcel
 * carries it between components through writeToParcel and the Parcel constructor, with CREATOR as
 * the entry point. The two Parcel methods must handle the same fields in the same order and with
 * matching read and write calls, since a Parcel stores no field names. Only part of the state
 * crosses a Parcel: audioStatus, showIndexText, currentType, fileSize, audioSort and onlineTime
 * are not written, so an unparceled copy has their declared defaults.
 */
package com.quarizo.libbase.multitype.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.multitype.home.BackColor;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeBroadcastBean extends BaseItem implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("audioPid")
    private String audioPid;
    @Expose
    @SerializedName("audioTitle")
    private String audioTitle;
    /**
     * Public as well as behind getters; getAudioDuration and getDurationDescripiton both return
     * this same Integer, which may be null.
     */
    @Expose
    @SerializedName("audioDuration")
    public Integer audioDuration;
    @Expose
    @SerializedName("audioTeller")
    private String audioTeller;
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
    /**
     * Boxed with a 0 default and carried through the Parcel with writeValue and readValue, so a
     * null survives the round trip.
     */
    @Expose
    @SerializedName("showIndex")
    private Integer showIndex = 0;
    @Expose
    @SerializedName("audioSubtitle")
    private String audioSubtitle;
    @Expose
    @SerializedName("groupTitle")
    private String groupTitle = "";
    @Expose
    @SerializedName("groupId")
    private String groupId = "";
    /**
     * Same boxed handling as showIndex: default 0, null kept across a Parcel.
     */
    @Expose
    @SerializedName("audioFree")
    private Integer audioFree = 0;
    @Expose
    @SerializedName("backColor")
    private BackColor backColor;
    @Expose
    @SerializedName("audioStatus")
    private int audioStatus = 0;

    /**
     * Has SerializedName but no Expose, so a Gson that requires Expose skips it, and the Parcel
     * methods leave it out.
     */
    @SerializedName("showIndexText")
    private String showIndexText;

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

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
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

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public Integer getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(Integer showIndex) {
        this.showIndex = showIndex;
    }

    public String getAudioSubtitle() {
        return audioSubtitle;
    }

    public void setAudioSubtitle(String audioSubtitle) {
        this.audioSubtitle = audioSubtitle;
    }

    public Integer getDurationDescripiton() {
        return audioDuration;
    }

    public String getAudioIndexCoverUrl() {
        return audioIndexCoverUrl;
    }

    public void setAudioIndexCoverUrl(String audioIndexCoverUrl) {
        this.audioIndexCoverUrl = audioIndexCoverUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    /**
     * Turns null into "" here, unlike the other URL getters, so callers can use the result without
     * a null check.
     */
    public String getMiniCoverUrl() {
        return miniCoverUrl == null ? "" : miniCoverUrl;
    }

    public void setMiniCoverUrl(String miniCoverUrl) {
        this.miniCoverUrl = miniCoverUrl;
    }

    public BackColor getBackColor() {
        return backColor;
    }

    public void setBackColor(BackColor backColor) {
        this.backColor = backColor;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings with readString, boxed
     * Integers with readValue so null is kept, backColor through its own Parcelable, then four
     * ints. A new field has to go at the same position in both methods.
     */
    public HomeBroadcastBean(Parcel in) {

        groupTitle = in.readString();
        groupId = in.readString();
        audioPid = in.readString();
        audioTitle = in.readString();

        audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        audioTeller = in.readString();
        audioFree = (Integer) in.readValue(Integer.class.getClassLoader());
        audioUrl = in.readString();
        audioArticleUrl = in.readString();

        bookCoverUrl = in.readString();
        audioIndexCoverUrl = in.readString();
        miniCoverUrl = in.readString();

        audioTime = in.readString();
        showIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        audioSubtitle = in.readString();
        backColor = in.readParcelable(BackColor.class.getClassLoader());
        // These four ints are read raw, so on this path the field initializers, such as topicFlag
        // = 1, are replaced by whatever was written.
        freeType = in.readInt();

        topicFlag = in.readInt();

        docSwitch = in.readInt();
        commentSwitch = in.readInt();
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    /**
     * Android rebuilds instances through this: createFromParcel defers to a patch redirect when
     * one handles it, otherwise calls the Parcel constructor, and newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<HomeBroadcastBean> CREATOR = new Creator<HomeBroadcastBean>() {
        @Override
        public HomeBroadcastBean createFromParcel(Parcel in) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9850, new Class[]{Parcel.class}, HomeBroadcastBean.class);
            if (patchProxyResult.isSupported) {
                return (HomeBroadcastBean) patchProxyResult.result;
            }
            return new HomeBroadcastBean(in);
        }

        @Override
        public HomeBroadcastBean[] newArray(int size) {
            return new HomeBroadcastBean[size];
        }
    };

    /**
     * Builds an empty item with every field at its declared default, alongside the Parcel
     * constructor.
     */
    public HomeBroadcastBean() {
    }

    @Override
    public int describeContents() {
        // 0 flags no special content, such as file descriptors, in the parcelled data.
        return 0;
    }

    /**
     * Plain public field with no Gson annotation; it crosses the Parcel as an int.
     */
    public int freeType = 0;

    @Expose
    @SerializedName("docSwitch")
    public int docSwitch;
    @Expose
    @SerializedName("commentSwitch")
    public int commentSwitch;
    /**
     * Like fileSize, audioSort and onlineTime below, mapped by SerializedName alone and not
     * written to the Parcel.
     */
    @SerializedName("currentType")
    private int currentType = 0;

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    @SerializedName("fileSize")
    private int fileSize = 0;

    @SerializedName("audioSort")
    private int audioSort = 0;

    @SerializedName("onlineTime")
    private long onlineTime = 0;

    /**
     * Defaults to 1, unlike the two switches above, which default to 0; the Parcel carries
     * whatever value it holds.
     */
    @Expose
    @SerializedName("topicFlag")
    public int topicFlag = 1;

    public int getTopicFlag() {
        return topicFlag;
    }

    public void setTopicFlag(int topicFlag) {
        this.topicFlag = topicFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A handled patch call returns before any field is written.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9849, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Write order is the contract with the Parcel constructor, groupTitle first and
        // commentSwitch last; reordering one side without the other shifts every later field.
        dest.writeString(groupTitle);
        dest.writeString(groupId);
        dest.writeString(audioPid);
        dest.writeString(audioTitle);

        dest.writeValue(audioDuration);
        dest.writeString(audioTeller);
        dest.writeValue(audioFree);
        dest.writeString(audioUrl);
        dest.writeString(audioArticleUrl);

        dest.writeString(bookCoverUrl);
        dest.writeString(audioIndexCoverUrl);
        dest.writeString(miniCoverUrl);

        dest.writeString(audioTime);
        dest.writeValue(showIndex);
        dest.writeString(audioSubtitle);
        // backColor may be null; writeParcelable records that so readParcelable gives back null.
        dest.writeParcelable(backColor, flags);
        dest.writeInt(freeType);

        dest.writeInt(topicFlag);

        dest.writeInt(docSwitch);
        dest.writeInt(commentSwitch);

    }

    public String getShowIndexText() {
        return showIndexText;
    }

    public void setShowIndexText(String showIndexText) {
        this.showIndexText = showIndexText;
    }

    public int getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }
}
