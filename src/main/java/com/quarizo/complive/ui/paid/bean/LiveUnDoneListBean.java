/*
 * Plain mutable holder for one entry of the undone list in LivePurchaseBean, with a getter and
 * setter for each of its fourteen fields and no checks. Unlike LiveDoneListBean it has
 * defaultLiveText, but no sizes, percent, study flag, progress or player duration.
 * UnDoneNormalCard and UnDoneSpecialCard declare the same fourteen fields.
 */
package com.quarizo.complive.ui.paid.bean;

import com.quarizo.libbase.BaseBean;

public class LiveUnDoneListBean extends BaseBean {

    private String videoPid;
    private String videoTitle;
    private String videoUrl;
    private String videoLiveTime;
    private String coursePid;
    /**
     * type, videoStatus and liveStatus are bare ints with no range check; an unset one reads as 0,
     * which cannot be told apart from a real 0.
     */
    private int type;
    /**
     * countDown is a long while liveStartTime and preStartTime are int, and videoLiveTime and
     * liveTimeMessage are separate Strings; nothing here derives one value from another.
     */
    private long countDown;
    private int liveStartTime;
    private int preStartTime;
    private String videoImageUrl;
    private String liveTimeMessage;
    private int videoStatus;
    private int liveStatus;
    /**
     * defaultLiveText is the one field this type has that LiveDoneListBean lacks; like every
     * String field here, it is null until set.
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

    public String getVideoUrl() {
        return videoUrl;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCountDown() {
        return countDown;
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

    public int getPreStartTime() {
        return preStartTime;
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

    public String getLiveTimeMessage() {
        return liveTimeMessage;
    }

    public void setLiveTimeMessage(String liveTimeMessage) {
        this.liveTimeMessage = liveTimeMessage;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getLiveStatus() {
        return liveStatus;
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
}
