/*
 * Card model for one undone entry, extending BaseCardBean, with the same fourteen fields as
 * LiveUnDoneListBean and UnDoneNormalCard, and no Gson annotations.
 */
package com.quarizo.complive.ui.paid.fragment.viewbinder;

import com.quarizo.libbase.multitype.base.BaseCardBean;

/**
 * Card for an undone item in the special layout. It exposes more getters than UnDoneNormalCard,
 * including the start times and defaultLiveText.
 */
public class UnDoneSpecialCard extends BaseCardBean {
    /**
     * videoPid and coursePid are also readable here, unlike in UnDoneNormalCard.
     */
    private String videoPid;
    private String videoTitle;
    /**
     * videoUrl, type, countDown, videoStatus and liveStatus have only setters; being private, they
     * cannot be read back through this class.
     */
    private String videoUrl;
    private String videoLiveTime;
    private String coursePid;
    private int type;
    private long countDown;
    /**
     * liveStartTime and preStartTime are int and read as 0 until set, so a 0 from their getters
     * does not tell an unset time from a real zero; countDown is a long with no getter.
     */
    private int liveStartTime;
    private int preStartTime;
    private String videoImageUrl;
    private String liveTimeMessage;
    private int videoStatus;
    private int liveStatus;
    /**
     * defaultLiveText and the other String fields are null until set; getDefaultLiveText returns
     * the field unchanged, with no fallback text.
     */
    private String defaultLiveText;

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

    public void setType(int type) {
        this.type = type;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public int getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(int liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setPreStartTime(int preStartTime) {
        this.preStartTime = preStartTime;
    }

    public int getPreStartTime() {
        return preStartTime;
    }

    public String getLiveTimeMessage() {
        return liveTimeMessage;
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

    public String getDefaultLiveText() {
        return defaultLiveText;
    }

    public void setDefaultLiveText(String defaultLiveText) {
        this.defaultLiveText = defaultLiveText;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }
}
