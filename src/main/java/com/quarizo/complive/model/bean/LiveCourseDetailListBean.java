/*
 * Gson-mapped chapter entry of a regular course: audio identity, title, duration, narrator, free
 * flag, URLs, covers, status and score, plus section and group ids and titles, topic,
 * read-original and comment switches, a list cover and a play count. Values pass through plain
 * getters and setters, or are read directly where public, with no logic between them. Audio
 * numbers are boxed Integers that may be null, while the section, group and cover strings start as
 * empty strings.
 */
package com.quarizo.complive.model.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 普通课程课程章节
 */

public class LiveCourseDetailListBean extends BaseItem {
    /**
     * Static, so Gson's default modifier exclusion skips it during serialization and
     * deserialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 音频pid
     */
    @Expose
    @SerializedName("audioPid")
    private String audioPid;

    /**
     * 音频Title
     */
    @Expose
    @SerializedName("audioTitle")
    private String audioTitle;
    /**
     * 音频时长
     */
    @Expose
    @SerializedName("audioDuration")
    private Integer audioDuration;
    /**
     * 音频主播
     */
    @Expose
    @SerializedName("audioTeller")
    private String audioTeller;
    /**
     * 音频免费标示符
     */
    @Expose
    @SerializedName("audioFree")
    private Integer audioFree;
    /**
     * 音频url
     */
    @Expose
    @SerializedName("audioUrl")
    private String audioUrl;
    /**
     * 音频文章url
     */
    @Expose
    @SerializedName("audioArticleUrl")
    private String audioArticleUrl;
    /**
     * 课程封面url
     */
    @Expose
    @SerializedName("bookCoverUrl")
    private String bookCoverUrl;
    /**
     * 音频封面url
     */
    @Expose
    @SerializedName("audioCoverUrl")
    private String audioCoverUrl;
    /**
     * 音频状态
     */
    @Expose
    @SerializedName("audioStatus")
    private Integer audioStatus;
    /**
     * 音频得分
     */
    @Expose
    @SerializedName("audioScore")
    private Integer audioScore;
    public int COURSE_TYPE = 0;//0为普通课程

    /**
     * 音频附加信息
     */
    public String audioUpdateInfo = "";

    @SerializedName("sectionPid")
    private String sectionPid = "";//普通课章节pid
    @SerializedName("sectionTitle")
    private String sectionTitle = "";//普通课章节标题
    @SerializedName("groupTitle")
    private String groupTitle = "";//普通课组标题
    @SerializedName("groupId")
    private String groupId = "";//普通课组ID


    /**
     * Defaults to 1 rather than 0, so a bean built through its constructor without a topicFlag
     * value reads 1; a JSON null cannot clear it because the field is a primitive int.
     */
    @Expose
    @SerializedName("topicFlag")
    public int topicFlag = 1;//是否显示专题

    /**
     * 阅读原文相关
     */
    @Expose
    @SerializedName("docSwitch")
    public int docSwitch;//阅读原文开关
    /**
     * 评论开关
     */
    @Expose
    @SerializedName("commentSwitch")
    public int commentSwitch;//评论开关

    @SerializedName("miniCoverUrl")
    private String miniCoverUrl = "";//列表封面

    @SerializedName("audioStudyCount")
    private int audioStudyCount = 0;//播放次数

    public String getSectionPid() {
        return sectionPid;
    }

    public void setSectionPid(String sectionPid) {
        this.sectionPid = sectionPid;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    /**
     * Primitive count, so it is 0 both when unset and when the JSON sends null.
     */
    public int getAudioStudyCount() {
        return audioStudyCount;
    }

    public void setAudioStudyCount(int audioStudyCount) {
        this.audioStudyCount = audioStudyCount;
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

    /**
     * Returns the boxed value unchanged, so it is null when the JSON omitted audioDuration or sent
     * null; unboxing it into an int without a check throws NullPointerException.
     */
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

    /**
     * Null when absent, as with the other Integer getters, so compare with equals or null-check
     * before unboxing.
     */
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

    public String getAudioCoverUrl() {
        return audioCoverUrl;
    }

    public void setAudioCoverUrl(String audioCoverUrl) {
        this.audioCoverUrl = audioCoverUrl;
    }

    public Integer getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(Integer audioStatus) {
        this.audioStatus = audioStatus;
    }

    public Integer getAudioScore() {
        return audioScore;
    }

    public void setAudioScore(Integer audioScore) {
        this.audioScore = audioScore;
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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getTopicFlag() {
        return topicFlag;
    }

    public void setTopicFlag(int topicFlag) {
        this.topicFlag = topicFlag;
    }

    public int getDocSwitch() {
        return docSwitch;
    }

    public void setDocSwitch(int docSwitch) {
        this.docSwitch = docSwitch;
    }

    public int getCommentSwitch() {
        return commentSwitch;
    }

    public void setCommentSwitch(int commentSwitch) {
        this.commentSwitch = commentSwitch;
    }

    /**
     * Returns "" rather than null unless a caller or a JSON null has set it to null, since the
     * field starts empty.
     */
    public String getMiniCoverUrl() {
        return miniCoverUrl;
    }

    public void setMiniCoverUrl(String miniCoverUrl) {
        this.miniCoverUrl = miniCoverUrl;
    }
}
