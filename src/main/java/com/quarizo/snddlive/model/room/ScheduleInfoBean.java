/*
 * Plain holder for a live schedule's details: course and chapter, schedule and class ids, two app
 * keys, slide addresses with an offline package, cover images, a station logo, an open-class flag
 * and appointment figures. Every field has a getter and setter with no checks. @Keep keeps the
 * names intact under code shrinking, so fields filled by name still match. Int fields read 0 when
 * never set, while string and object fields read null.
 */
package com.quarizo.snddlive.model.room;

import android.support.annotation.Keep;

/**
 * 直播排期信息（api/schedule/scheduleInfo）：课程、章节、SDK key、PPT 地址、台标等
 */
@Keep
public class ScheduleInfoBean {
    /**
     * The course, chapter and schedule ids are strings, while classId below is an int.
     */
    private String coursePid;
    private String courseName;
    private String chapterPid;
    private String chapterTitle;
    private String scheduleId;
    /**
     * Reads 0 when the class id was never set.
     */
    private int classId;
    private String className;
    private String agoraAppKey;
    private String rongCloudAppKey;
    private String pptUrl;
    private String pptWebView;
    /**
     * Null when no offline package was given, so readers of its URL or MD5 go through this
     * nullable reference first.
     */
    private PptExtendBean pptExtend;
    private String techDefaultImg;
    /** Cover of the class's slides, shown before the PPT loads and on the playback mini bar. */
    private String pptDefaultImg;
    /**
     * A nested object; null when the schedule carries no logo.
     */
    private StationLogoInfoBean videoLogo;
    /** 1: 公开课 */
    private int openClassFlag;
    private int appointmentStatus;
    private int appointmentNum;

    public String getCoursePid() {
        return coursePid;
    }

    public void setCoursePid(String coursePid) {
        this.coursePid = coursePid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChapterPid() {
        return chapterPid;
    }

    public void setChapterPid(String chapterPid) {
        this.chapterPid = chapterPid;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAgoraAppKey() {
        return agoraAppKey;
    }

    public void setAgoraAppKey(String agoraAppKey) {
        this.agoraAppKey = agoraAppKey;
    }

    public String getRongCloudAppKey() {
        return rongCloudAppKey;
    }

    public void setRongCloudAppKey(String rongCloudAppKey) {
        this.rongCloudAppKey = rongCloudAppKey;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public String getPptWebView() {
        return pptWebView;
    }

    public void setPptWebView(String pptWebView) {
        this.pptWebView = pptWebView;
    }

    public PptExtendBean getPptExtend() {
        return pptExtend;
    }

    public void setPptExtend(PptExtendBean pptExtend) {
        this.pptExtend = pptExtend;
    }

    public String getTechDefaultImg() {
        return techDefaultImg;
    }

    public void setTechDefaultImg(String techDefaultImg) {
        this.techDefaultImg = techDefaultImg;
    }

    public String getPptDefaultImg() {
        return pptDefaultImg;
    }

    public void setPptDefaultImg(String pptDefaultImg) {
        this.pptDefaultImg = pptDefaultImg;
    }

    public StationLogoInfoBean getVideoLogo() {
        return videoLogo;
    }

    public void setVideoLogo(StationLogoInfoBean videoLogo) {
        this.videoLogo = videoLogo;
    }

    public int getOpenClassFlag() {
        return openClassFlag;
    }

    public void setOpenClassFlag(int openClassFlag) {
        this.openClassFlag = openClassFlag;
    }

    public int getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(int appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    /** PPT 离线包（7z）信息 */
    @Keep
    public static class PptExtendBean {
        /**
         * The package address and its MD5 digest are kept as separate strings; nothing here checks
         * one against the other.
         */
        private String ppt7zUrl;
        private String ppt7zMd5;

        public String getPpt7zMd5() {
            return ppt7zMd5;
        }

        public void setPpt7zMd5(String ppt7zMd5) {
            this.ppt7zMd5 = ppt7zMd5;
        }

        public String getPpt7zUrl() {
            return ppt7zUrl;
        }

        public void setPpt7zUrl(String ppt7zUrl) {
            this.ppt7zUrl = ppt7zUrl;
        }
    }
}
