/*
 * Card model for one undone entry, extending BaseCardBean, with the same fourteen fields as
 * LiveUnDoneListBean and no Gson annotations.
 */
package com.quarizo.complive.ui.paid.fragment.viewbinder;

import com.quarizo.libbase.multitype.base.BaseCardBean;

/**
 * Card for an undone item in the normal layout. Most fields are set-only; only the title, live
 * time, time message and image url can be read back.
 */
public class UnDoneNormalCard extends BaseCardBean {

    /**
     * The fields without getters are private, so once set they cannot be read back through this
     * class or any subclass.
     */
    private String videoPid;
    private String videoTitle;
    private String videoUrl;
    private String videoLiveTime;
    private String coursePid;
    /**
     * type, countDown, liveStartTime, preStartTime, videoStatus and liveStatus are primitives that
     * stay 0 until set; none of them has a getter here.
     */
    private int type;
    private long countDown;
    private int liveStartTime;
    private int preStartTime;
    /**
     * getVideoLiveTime and getLiveTimeMessage return separate strings; nothing here builds one
     * from the other, and both are null until their setters run.
     */
    private String liveTimeMessage;
    /**
     * defaultLiveText can only be written here; UnDoneSpecialCard is the card that exposes it
     * through a getter.
     */
    private String defaultLiveText;
    private int videoStatus;
    private int liveStatus;
    /**
     * getVideoImageUrl returns null until setVideoImageUrl has been called.
     */
    private String videoImageUrl;

    public void setVideoPid(String videoPid) {
        this.videoPid = videoPid;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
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

    public String getLiveTimeMessage() {
        return liveTimeMessage;
    }

    public void setCoursePid(String coursePid) {
        this.coursePid = coursePid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public void setLiveStartTime(int liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setPreStartTime(int preStartTime) {
        this.preStartTime = preStartTime;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public void setLiveTimeMessage(String liveTimeMessage) {
        this.liveTimeMessage = liveTimeMessage;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setDefaultLiveText(String defaultLiveText) {
        this.defaultLiveText = defaultLiveText;
    }
}
