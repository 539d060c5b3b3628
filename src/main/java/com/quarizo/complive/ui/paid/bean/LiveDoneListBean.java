/*
 * Plain mutable holder for one entry of the done list in LivePurchaseBean, which boughtCourseLive
 * returns. It only stores values through getter and setter pairs, with no checks or conversions.
 * Its numeric fields are primitives, so a value never set reads as 0, not null, and cannot be told
 * apart from a real zero. DoneCard declares the same field names, but with Gson keys, boxed types
 * and a selection flag.
 */
package com.quarizo.complive.ui.paid.bean;

import com.quarizo.libbase.BaseBean;

public class LiveDoneListBean extends BaseBean {

    private String videoPid;
    private String videoTitle;
    private String videoImageUrl;
    private String videoUrl;
    /**
     * videoLiveTime is a String while liveStartTime and preStartTime are int and countDown is
     * long; nothing here derives one from another, so each must be filled separately.
     */
    private String videoLiveTime;
    private String coursePid;
    private int type;
    private long countDown;
    private int liveStartTime;
    private String liveTimeMessage;
    private int preStartTime;
    /**
     * videoStatus, studyFlag and liveStatus are bare ints with no range check; any int is
     * accepted.
     */
    private int videoStatus;
    /**
     * videoTimeSize and videoSize stay Strings exactly as given; nothing here parses them to
     * numbers.
     */
    private String videoTimeSize;
    private String videoSize;
    /**
     * percent is a double and learnProgress a float; they are stored independently and nothing
     * keeps them in step.
     */
    private double percent;
    private int studyFlag;
    private int liveStatus;
    private float learnProgress;
    /**
     * videoPlayerDuration goes through its getter and setter, while videoPlayerDurationF below is
     * a second float with no accessors.
     */
    private float videoPlayerDuration;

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

    public String getLiveTimeMessage() {
        return liveTimeMessage;
    }

    public void setLiveTimeMessage(String liveTimeMessage) {
        this.liveTimeMessage = liveTimeMessage;
    }

    public int getPreStartTime() {
        return preStartTime;
    }

    public void setPreStartTime(int preStartTime) {
        this.preStartTime = preStartTime;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getVideoTimeSize() {
        return videoTimeSize;
    }

    public void setVideoTimeSize(String videoTimeSize) {
        this.videoTimeSize = videoTimeSize;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getStudyFlag() {
        return studyFlag;
    }

    public void setStudyFlag(int studyFlag) {
        this.studyFlag = studyFlag;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public float getLearnProgress() {
        return learnProgress;
    }

    public void setLearnProgress(float learnProgress) {
        this.learnProgress = learnProgress;
    }

    public float getVideoPlayerDuration() {
        return videoPlayerDuration;
    }

    public void setVideoPlayerDuration(float videoPlayerDuration) {
        this.videoPlayerDuration = videoPlayerDuration;
    }

    /**
     * Public field outside the accessor pairs, so callers read and write it directly; it starts at
     * 0 and setVideoPlayerDuration never touches it.
     */
    public float videoPlayerDurationF;
}
