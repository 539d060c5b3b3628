/*
 * Holds one class session's data as plain fields with getters and setters: ids, creation, start
 * and end times, name, a ResourceBean, a StatementMapBean of per-feature states, and flags for
 * role, payment, live status and the class-start button. The LIVE_STATUS constants give the values
 * liveStatus is meant to hold. Other than the defaults set at construction, no method computes
 * anything; each accessor reads or writes a single field.
 */
package com.quarizo.snddlive.model.config;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 课程详情Model
 */
@Keep
public class IGCRoomInfoBean {

    /**
     * Static field used by the Robust hot-patch framework; none of this class's methods pass it to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 未开班
     */
    public static final int LIVE_STATUS_WAITING = 0;
    /**
     * 正在上课
     */
    public static final int LIVE_STATUS_CLASSING = 1;
    /**
     * 上课完毕
     */
    public static final int LIVE_STATUS_DONG = 2;
    /**
     * 烂尾,机构没有上次,后台处理为烂尾
     */
    public static final int LIVE_STATUS_LEAVE = 3;

    /**
     * Returns agoraUserId, which is declared further down and stays 0 until set.
     */
    public int getAgoraUserId() {
        return agoraUserId;
    }

    public void setAgoraUserId(int agoraUserId) {
        this.agoraUserId = agoraUserId;
    }

    private int classId;
    private int courseId;
    private long createAt;
    private long endAt;
    private int id;
    private String name;
    private ResourceBean resource;
    /**
     * Starts at 0, so code reading startAt before it is set gets 0 rather than a real time.
     */
    private long startAt = 0;
    private StatementMapBean statementMap;
    private int teacherId;
    private String userId;
    /**
     * Defaults to 2; setRold overwrites it with any int.
     */
    private int rold = 2;//普通学生
    /**
     * Public boxed Long with no accessor, defaulting to 0L; if null is assigned, unboxing it
     * throws.
     */
    public Long serverTime = 0L;
    /**
     * Public and also exposed through getOpenClassFlag and setOpenClassFlag, so both paths read
     * and write the same value.
     */
    public int openClassFlag = 0; //是否开启上课按钮
    /**
     * Begins at LIVE_STATUS_WAITING (0); setLiveStatus stores any int without checking it lies
     * within 0 to 3.
     */
    private int liveStatus = LIVE_STATUS_WAITING;//课程的时间状态
    /**
     * int flag that is 0 until set.
     */
    private int hasSigned;//是否支付
    //  默认的ppt图片
    private String pptDefaultImg = "";
    private String techDefaultImg = "";//默认头像
    private int agoraUserId = 0;//服务端分配的id

    /**
     * 获取LiveSDK 时间差
     */
    private Long diffTimeWithServer = 0L;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getEndAt() {
        return endAt;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public StatementMapBean getStatementMap() {
        return statementMap;
    }

    public void setStatementMap(StatementMapBean statementMap) {
        this.statementMap = statementMap;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * userId has no setter, so within this class it is never assigned and stays null.
     */
    public String getUserId() {
        return userId;
    }

    public int getRold() {
        return rold;
    }

    public void setRold(int rold) {
        this.rold = rold;
    }


    public int getOpenClassFlag() {
        return openClassFlag;
    }

    public void setOpenClassFlag(int openClassFlag) {
        this.openClassFlag = openClassFlag;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }


    public int getHasSigned() {
        return hasSigned;
    }

    public void setHasSigned(int hasSigned) {
        this.hasSigned = hasSigned;
    }

    public String getPptDefaultImg() {
        return pptDefaultImg;
    }

    public void setPptDefaultImg(String pptDefaultImg) {
        this.pptDefaultImg = pptDefaultImg;
    }

    public String getTechDefaultImg() {
        return techDefaultImg;
    }

    public void setTechDefaultImg(String techDefaultImg) {
        this.techDefaultImg = techDefaultImg;
    }

    public Long getDiffTimeWithServer() {
        return diffTimeWithServer;
    }

    public void setDiffTimeWithServer(Long diffTimeWithServer) {
        this.diffTimeWithServer = diffTimeWithServer;
    }
}
