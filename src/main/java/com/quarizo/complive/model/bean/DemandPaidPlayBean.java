/*
 * Gson-mapped record of a paid on-demand video: video and course identifiers, titles, a token,
 * URLs, a cover, a status, a switch and a URL, each reached through a plain getter and setter.
 * Every JSON key equals its field name, and no accessor transforms its value.
 */
package com.quarizo.complive.model.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class DemandPaidPlayBean extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("videoPid")
    public String videoPid;
    @Expose
    @SerializedName("coursePid")
    public String coursePid;

    @Expose
    @SerializedName("videoTitle")
    public String videoTitle;

    @SerializedName("videoSubhead")
    public String videoSubhead;

    @SerializedName("yunPid")
    public String yunPid;

    @SerializedName("token")
    public String token;

    @SerializedName("videoUrls")
    private String videoUrls;

    /**
     * Starts as an empty string rather than null, so a freshly constructed bean yields "" from
     * getVideoCover until a value is set; a JSON null still overwrites it with null.
     */
    @SerializedName("videoCover")
    private String videoCover = "";

    /**
     * Primitive int, so it reads 0 when never set, and a JSON null leaves it unchanged; docSwitch
     * below behaves the same way.
     */
    @SerializedName("videoStatus")
    private int videoStatus;

    @SerializedName("courseTitle")
    private String courseTitle;

    @SerializedName("docSwitch")
    private int docSwitch;//阅读原文开关
    @SerializedName("draftUrl")
    private String draftUrl;//阅读原文url

    public String getVideoPid() {
        return videoPid;
    }

    public void setVideoPid(String videoPid) {
        this.videoPid = videoPid;
    }

    public String getCoursePid() {
        return coursePid;
    }

    public void setCoursePid(String coursePid) {
        this.coursePid = coursePid;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoSubhead() {
        return videoSubhead;
    }

    public void setVideoSubhead(String videoSubhead) {
        this.videoSubhead = videoSubhead;
    }

    public String getYunPid() {
        return yunPid;
    }

    public void setYunPid(String yunPid) {
        this.yunPid = yunPid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(String videoUrls) {
        this.videoUrls = videoUrls;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getDocSwitch() {
        return docSwitch;
    }

    public void setDocSwitch(int docSwitch) {
        this.docSwitch = docSwitch;
    }

    public String getDraftUrl() {
        return draftUrl;
    }

    public void setDraftUrl(String draftUrl) {
        this.draftUrl = draftUrl;
    }
}
