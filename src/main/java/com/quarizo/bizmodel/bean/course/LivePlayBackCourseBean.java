/*
 * Holds what a playback view needs for one recorded live class, read by Gson from JSON: class id
 * and token, images, course, video and replay ids, progress, duration, room layout, lecture mode
 * and title. Only getters and setters sit on top of the fields, with no checks or conversions.
 */
package com.quarizo.bizmodel.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Relies on the implicit no-argument constructor, so Gson keeps every initializer default below
 * for keys the JSON lacks, and all string fields start empty rather than null.
 */
public class LivePlayBackCourseBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 课程id
     */
    @SerializedName("classId")
    private String classId = "";
    /**
     * 课程直播token
     */
    @SerializedName("token")
    private String token = "";
    /**
     * 音频播放图片
     */
    @SerializedName("audioPlayImg")
    private String audioPlayImg = "";
    /**
     * 默认PPT图片"
     */
    @SerializedName("pptDefaultImg")
    private String pptDefaultImg = "";
    /**
     * 专栏课程ID
     */
    @SerializedName("coursePid")
    private String coursePid = "";
    @SerializedName("videoPid")
    private String videoPid = "";
    /**
     * 专栏回放视频ID
     */
    @SerializedName("yunPid")
    private String yunPid = "";
    /**
     * 学习进度（乘100）
     */
    @SerializedName("learnProgress")
    private float learnProgress = 0;
    /**
     * 播放时长
     */
    @SerializedName("videoPlayerDuration")
    private double videoPlayerDuration = 1;
    /**
     * int	直播间类型
     * 0 1: 横屏直播间
     * 2: 竖屏直播间
     */
    @SerializedName("screenRatio")
    private int screenRatio = 0;
    /**
     * int	讲课形式
     * 0：语音直播
     * 1:视频直播
     */
    @SerializedName("livePattern")
    private int livePattern = 0;
    /**
     * title	String	回放视频标题
     */
    @SerializedName("title")
    private String title = "";

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAudioPlayImg() {
        return audioPlayImg;
    }

    public void setAudioPlayImg(String audioPlayImg) {
        this.audioPlayImg = audioPlayImg;
    }

    public String getPptDefaultImg() {
        return pptDefaultImg;
    }

    public void setPptDefaultImg(String pptDefaultImg) {
        this.pptDefaultImg = pptDefaultImg;
    }

    public String getCoursePid() {
        return coursePid;
    }

    public void setCoursePid(String coursePid) {
        this.coursePid = coursePid;
    }

    public String getVideoPid() {
        return videoPid;
    }

    public void setVideoPid(String videoPid) {
        this.videoPid = videoPid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYunPid() {
        return yunPid;
    }

    public void setYunPid(String yunPid) {
        this.yunPid = yunPid;
    }

    /**
     * Returns the float as received. Per the field comment the value is scaled by 100, so 45.5
     * stands for 45.5 percent.
     */
    public float getLearnProgress() {
        return learnProgress;
    }

    public void setLearnProgress(float learnProgress) {
        this.learnProgress = learnProgress;
    }

    /**
     * Defaults to 1, not 0, so a bean whose JSON omits the key reports a duration of 1. Being a
     * double, it can hold fractional values.
     */
    public double getVideoPlayerDuration() {
        return videoPlayerDuration;
    }

    public void setVideoPlayerDuration(double videoPlayerDuration) {
        this.videoPlayerDuration = videoPlayerDuration;
    }

    /**
     * Values 0 and 1 both mean landscape and 2 means portrait, per the field comment.
     */
    public int getScreenRatio() {
        return screenRatio;
    }

    public void setScreenRatio(int screenRatio) {
        this.screenRatio = screenRatio;
    }

    /**
     * Defaults to 0, the voice-only mode.
     */
    public int getLivePattern() {
        return livePattern;
    }

    public void setLivePattern(int livePattern) {
        this.livePattern = livePattern;
    }
}
