/*
 * Card model for one done entry, extending BaseCardBean, which Gson fills by the keys named in the
 * @SerializedName annotations. The keys match LiveDoneListBean's field names, but most numbers are
 * boxed, so a missing key leaves null. countDown and liveTimeMessage accept any JSON type. About
 * half of the fields have only a setter, and a selected flag sits outside the annotated keys.
 */
package com.quarizo.complive.ui.paid.fragment.viewbinder;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.google.gson.annotations.SerializedName;

public class DoneCard extends BaseCardBean {


    @SerializedName("videoPid")
    private String videoPid;

    @SerializedName("videoTitle")
    private String videoTitle;

    @SerializedName("videoImageUrl")
    private String videoImageUrl;

    @SerializedName("videoUrl")
    private String videoUrl;

    @SerializedName("videoLiveTime")
    private String videoLiveTime;

    @SerializedName("coursePid")
    private String coursePid;

    /**
     * A boxed Integer, unlike the int in LiveDoneListBean, so getType and getVideoStatus return
     * null when the key is absent; unboxing that null into an int throws NullPointerException.
     */
    @SerializedName("type")
    private Integer type;

    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a number becomes a Double (30
     * becomes 30.0), a string becomes a String, an object becomes a map. There is no getter, only
     * setCountDown.
     */
    @SerializedName("countDown")
    private Object countDown;

    @SerializedName("liveStartTime")
    private Integer liveStartTime;

    /**
     * Also Object, so it is filled the same way as countDown, and it likewise has only a setter.
     */
    @SerializedName("liveTimeMessage")
    private Object liveTimeMessage;

    @SerializedName("preStartTime")
    private Integer preStartTime;

    @SerializedName("videoStatus")
    private Integer videoStatus;

    @SerializedName("videoTimeSize")
    private String videoTimeSize;

    @SerializedName("videoSize")
    private String videoSize;

    @SerializedName("percent")
    private Double percent;

    @SerializedName("studyFlag")
    private Integer studyFlag;

    @SerializedName("liveStatus")
    private Integer liveStatus;

    /**
     * A primitive float, so a missing key leaves 0; getLearnProgress boxes it into a Float that is
     * never null.
     */
    @SerializedName("learnProgress")
    private float learnProgress;

    @SerializedName("videoPlayerDuration")
    private float videoPlayerDuration;


    /**
     * Public, with its own Gson key and no accessors; it starts at 0f and is independent of
     * videoPlayerDuration, which has only a setter.
     */
    @SerializedName("videoPlayerDurationF")
    public float videoPlayerDurationF = 0f;

    private boolean selected = false;

    public String getVideoPid() {
        return videoPid;
    }

    public void setVideoPid(String videoPid) {
        this.videoPid = videoPid;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoLiveTime() {
        return videoLiveTime;
    }

    public void setVideoLiveTime(String videoLiveTime) {
        this.videoLiveTime = videoLiveTime;
    }

    public String getCoursePid() {
        return coursePid;
    }

    public void setCoursePid(String coursePid) {
        this.coursePid = coursePid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCountDown(Object countDown) {
        this.countDown = countDown;
    }

    public void setLiveStartTime(Integer liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setLiveTimeMessage(Object liveTimeMessage) {
        this.liveTimeMessage = liveTimeMessage;
    }

    public void setPreStartTime(Integer preStartTime) {
        this.preStartTime = preStartTime;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getVideoTimeSize() {
        return videoTimeSize;
    }

    public void setVideoTimeSize(String videoTimeSize) {
        this.videoTimeSize = videoTimeSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public void setStudyFlag(Integer studyFlag) {
        this.studyFlag = studyFlag;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Float getLearnProgress() {
        return learnProgress;
    }

    public void setLearnProgress(float learnProgress) {
        this.learnProgress = learnProgress;
    }

    public void setVideoPlayerDuration(float videoPlayerDuration) {
        this.videoPlayerDuration = videoPlayerDuration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
