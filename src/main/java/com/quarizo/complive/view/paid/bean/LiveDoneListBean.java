/*
 * Carries one already-held live session of a bought course, the element type of doneList in
 * LivePurchaseBean. It only stores server values behind plain getters and setters, with no checks
 * or conversions between fields. Some values come twice in different forms: countDown in
 * milliseconds beside liveStartTime in seconds, and videoPlayerDuration beside the public
 * videoPlayerDurationF. Nothing here keeps either pair in step.
 */
package com.quarizo.complive.view.paid.bean;

import com.quarizo.libbase.BaseBean;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 已购直播课 已上课列表
 */
public class LiveDoneListBean extends BaseBean {
    /**
     * Static slot read by the Robust patch library; no code in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 章节Pid
     */
    private String chapterId;

    /**
     * 直播订阅调用接口时的参数
     */
    private String videoPid;

    /**
     * 直播订阅调用接口时的参数
     */
    private String coursePid;

    /**
     * 直播视频标题
     */
    private String videoTitle;

    /**
     * 课程标题
     */
    public String courseTitle;

    /**
     * 直播课视频封面图
     */
    private String videoImageUrl;

    /**
     * Carries no note here. In LiveUnDoneListBean the same field means 1 for live and 0 for
     * preview.
     */
    private int liveStatus;

    /**
     * 视频地址
     */
    private String videoUrl;

    /**
     * 类型(1:直播,2:录播,3:直录播)
     */
    private int type;

    /**
     * 直播课的时间
     */
    private String videoLiveTime;

    /**
     * 倒计时时间(毫秒)  等同于  liveStartTime
     */
    private long countDown;

    /**
     * 直播开始时间  秒  等同于 countDown
     */
    private int liveStartTime;

    /**
     * 直播时长 例如：5分
     */
    private String liveTimeMessage;
    /**
     * 预告开始时间  秒
     */
    private int preStartTime;
    /**
     * 视频状态    0,2：也没开播  1:直播回放 3:直播回看
     */
    private int videoStatus;
    /**
     * 直播回放时长 例如：10分钟 30秒
     */
    private String videoTimeSize;
    /**
     * 直播回放大小 例如：20M
     */
    private String videoSize;

    /**
     * 回放视频长度
     */
    private float videoPlayerDuration;
    /**
     * Stored as a double, separate from the float learnProgress; nothing in this class derives
     * either one from the other.
     */
    private double percent;

    /**
     * 是否学习过视频
     * 1 学习过  0没学习过
     */
    private int studyFlag;
    /**
     * 播放进度
     */
    private float learnProgress;
    /**
     * Public and without accessors, so it is read and written directly. getVideoPlayerDuration
     * returns the private videoPlayerDuration, never this field.
     */
    public float videoPlayerDurationF;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * courseTitle is public, so code can also assign it directly and bypass this getter and setter
     * pair.
     */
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

    /**
     * In milliseconds, against seconds in getLiveStartTime: a liveStartTime of 90 matches a
     * countDown of 90000, so multiply or divide by 1000 when comparing the two.
     */
    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    /**
     * Kept as an int of seconds. The matching countDown is a long because the same span in
     * milliseconds passes the int range after about 24.8 days.
     */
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

    /**
     * Both 0 and 2 mean the session has not started, so a not-started check must test both values.
     */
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
}
