/*
 * Carries one not-yet-held or ongoing live session of a bought course, the element type of
 * undoneList in LivePurchaseBean. Its fields mostly match LiveDoneListBean, but it adds
 * defaultLiveText and has no playback size, duration or study progress. Here courseTitle is
 * private. Values are stored as received through plain getters and setters, with no checks.
 */
package com.quarizo.complive.view.paid.bean;

import com.quarizo.libbase.BaseBean;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 已购直播课 未上课列表
 */

public class LiveUnDoneListBean extends BaseBean {
    /**
     * Static slot read by the Robust patch library; nothing in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 章节id
     */
    private String chapterId;

    /**
     * 课程标题
     */
    private String courseTitle;

    /**
     * 直播订阅调用接口时的参数
     */
    private String videoPid;

    /**
     * 直播订阅调用接口时的参数
     */
    private String coursePid;

    /**
     * 直播课视频封面图
     */
    private String videoImageUrl;

    /**
     * 视频标题
     */
    private String videoTitle;

    /**
     * 视频地址（直播的时候该字段为空）
     */
    private String videoUrl;

    /**
     * 直播课的时间
     */
    private String videoLiveTime;

    /**
     * 类型 (1:直播,2:录播,3:直录播)
     */
    private int type;

    /**
     * 直播开始时间  秒  等同于 countDown
     */
    private int liveStartTime;

    /**
     * 倒计时时间(毫秒)  等同于  liveStartTime
     */
    private long countDown;

    /**
     * 预告开始时间  秒
     */
    private int preStartTime;

    /**
     * 直播时长 例如：5分
     */
    private String liveTimeMessage;

    /**
     * 视频状态    0,2：也没开播  1:直播回放 3:直播回看
     */
    private int videoStatus;

    /**
     * 直播状态 1：直播   0：预告
     */
    private int liveStatus;

    /**
     * 直播-后端配置的文案
     */
    private String defaultLiveText;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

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

    /**
     * Per the field note this is empty while the session is live, so playing a live session cannot
     * rely on it.
     */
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

    /**
     * In milliseconds, unlike getLiveStartTime in seconds: a countDown of 300000 matches a
     * liveStartTime of 300.
     */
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

    /**
     * preStartTime is in seconds like liveStartTime, so the two compare directly without
     * conversion.
     */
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

    /**
     * videoStatus and liveStatus are separate fields set from the server, and this class does not
     * keep them consistent. A videoStatus of 0 (not started) says nothing about liveStatus.
     */
    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * Only 1 and 0 are documented; any other value from the server is stored as is.
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Text the server configures for the live state, returned unchanged; this class supplies no
     * fallback when it is absent.
     */
    public String getDefaultLiveText() {
        return defaultLiveText;
    }

    public void setDefaultLiveText(String defaultLiveText) {
        this.defaultLiveText = defaultLiveText;
    }
}
