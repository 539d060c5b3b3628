/*
 * Holds one entry of a demand-course video list: group heading data, the video's identity, media
 * URLs and dimensions, its section and ordering, and the learner's progress. Gson fills it from
 * JSON. groupTitle, groupId and updateInfo carry explicit @SerializedName keys, and the other
 * fields take their JSON keys from their own names under Gson's default naming. It extends
 * BaseItem, and apart from COURSE_TYPE every member is a private field with a plain getter and
 * setter, so it holds no logic of its own.
 */
package com.quarizo.ddcourse.ui.demand.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;

public class CourseDemandListBean extends BaseItem {
    /**
     * Public and non-final despite its constant-style name, so each object starts at 0 and any
     * holder can overwrite it. As a non-transient field, it is also part of what Gson reads and
     * writes.
     */
    public int COURSE_TYPE = 0;

    /**
     * Starts as an empty string, as does groupId, so a new object, or one parsed from JSON without
     * the key, returns "" instead of null. An explicit JSON null still replaces it.
     */
    @SerializedName("groupTitle")
    private String groupTitle = "";
    @SerializedName("groupId")
    private String groupId = "";

    /**
     * Unlike the group fields, updateInfo has no initializer, so it stays null when the key is
     * absent and callers must allow for null.
     */
    @SerializedName("updateInfo")
    private String updateInfo;
    private String videoPid;
    private String videoTitle;

    private String videoImageUrl;
    private String videoUrl;
    private String coursePid;
    private int relaType;

    private int videoSize;
    private String videoTimeLen;

    /**
     * yunPid is an int while videoPid and coursePid are strings, so these ids cannot be compared
     * without converting one side.
     */
    private int yunPid;
    private int videoHeight;
    private int videoWidth;

    private long sectionPid;//章节pid
    private String sectionTitle;//章节名称
    private int videoSort;//视频的排序
    private int videoStatus;//视频状态
    private int sectionSort;//章节排序
    private int sectionVideoNum;//章节下包含的视频数量
    private float learnProgress;//已学习视频进度
    private int lastStudy;//是否最后一次学习的视频
    private double videoPlayerDuration; //播放时长
    private int videoStudyCount;//视频总研习次数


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

    public String getCoursePid() {
        return coursePid;
    }

    public void setCoursePid(String coursePid) {
        this.coursePid = coursePid;
    }

    public int getRelaType() {
        return relaType;
    }

    public void setRelaType(int relaType) {
        this.relaType = relaType;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoTimeLen() {
        return videoTimeLen;
    }

    public void setVideoTimeLen(String videoTimeLen) {
        this.videoTimeLen = videoTimeLen;
    }

    public int getYunPid() {
        return yunPid;
    }

    public void setYunPid(int yunPid) {
        this.yunPid = yunPid;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * Returns 0 for an entry whose JSON lacked sectionPid, because the field is a primitive long.
     * The same zero default holds for every numeric field in this class, so 0 cannot be told apart
     * from a missing value.
     */
    public long getSectionPid() {
        return sectionPid;
    }

    public void setSectionPid(long sectionPid) {
        this.sectionPid = sectionPid;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public int getSectionVideoNum() {
        return sectionVideoNum;
    }

    public void setSectionVideoNum(int sectionVideoNum) {
        this.sectionVideoNum = sectionVideoNum;
    }

    public int getVideoSort() {
        return videoSort;
    }

    public void setVideoSort(int videoSort) {
        this.videoSort = videoSort;
    }

    public float getLearnProgress() {
        return learnProgress;
    }

    public void setLearnProgress(float learnProgress) {
        this.learnProgress = learnProgress;
    }

    /**
     * Returned as an int rather than a boolean, so callers test it by numeric comparison.
     */
    public int getLastStudy() {
        return lastStudy;
    }

    public void setLastStudy(int lastStudy) {
        this.lastStudy = lastStudy;
    }

    public double getVideoPlayerDuration() {
        return videoPlayerDuration;
    }

    public void setVideoPlayerDuration(double videoPlayerDuration) {
        this.videoPlayerDuration = videoPlayerDuration;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getVideoStudyCount() {
        return videoStudyCount;
    }

    public void setVideoStudyCount(int videoStudyCount) {
        this.videoStudyCount = videoStudyCount;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Accepts null, which would undo the empty-string default set at construction, so getGroupId
     * can then return null.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
}
