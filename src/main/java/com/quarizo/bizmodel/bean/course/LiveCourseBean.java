/*
 * Carries the data needed to enter one live course room, read by Gson from JSON: room and user
 * identity, room status, display images, live layout and mode flags, public-class appointment
 * state and sharing text. Most string fields start as empty strings and most ints as 0, but
 * endType starts as ENDTYPE_ANDROID (4) and userType as USER_TYPE_STUDENT (0), so a response that
 * omits them still describes an Android student. coursePid, videoPid, courseTitle, appointmentNum
 * and the sharing fields have no initializer and stay null until JSON or a setter fills them. The
 * class only stores values; the constants name the codes for endType, userType and roomStatus.
 */
package com.quarizo.bizmodel.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Relies on the implicit no-argument constructor, so Gson runs the field initializers and keeps
 * these defaults for any key missing from the JSON.
 */
public class LiveCourseBean extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as a long, defaulting to 0 when the JSON omits it; no code here converts it or counts
     * it down.
     */
    @SerializedName("countdown")
    private long countdown = 0L;
    /**
     * 上课时需要
     */
    @SerializedName("groupId")
    private int groupId = 0;
    /**
     * roomStatus，  int	专栏课程房间状态：（0：等待、1：上课中、2:正下课、3：已下课）
     */
    @SerializedName("roomStatus")
    private int roomStatus = 0;
    /**
     * inviteCode	String	邀请码
     */
    @SerializedName("inviteCode")
    private String inviteCode = "";

    /**
     * nickName	String  文本	用户昵称
     */
    @SerializedName("nickName")
    private String nickName = "";

    /**
     * avatar	String	用户头像地址
     */
    @SerializedName("avatar")
    private String avatar = "";

    /**
     * pptDefaultImg	String	ppt默认图
     */
    @SerializedName("pptDefaultImg")
    private String pptDefaultImg = "";

    /**
     * techDefaultImg	String	老师默认图
     */
    @SerializedName("techDefaultImg")
    private String techDefaultImg = "";

    /**
     * sign	String	用户所属房间签名
     */
    @SerializedName("sign")
    private String sign = "";
    /**
     * userNumber	String	学员编号
     */
    @SerializedName("userNumber")
    private String userNumber = "";

    /**
     * userPid	String	学员ID
     */
    @SerializedName("userPid")
    private String userPid = "";

    /**
     * int	系统：（0：pc页面（H5） 1：pc客户端 2：h5 3：ios 4：android 5：mac客户端）
     */
    @SerializedName("endType")
    private int endType = LiveCourseBean.ENDTYPE_ANDROID;

    /**
     * int	用户：（0：学员 1：老师  2:助教 3：游客）
     */
    @SerializedName("userType")
    private int userType = LiveCourseBean.USER_TYPE_STUDENT;

    /**
     * roomId	String	房间号
     */
    @SerializedName("roomId")
    private String roomId = "";

    /**
     * videoTitle	String	课程标题
     */
    @SerializedName("videoTitle")
    private String videoTitle = "";

    /**
     * classType	Int	专栏列表课程类型（0：正学习 1：报名中 2：报名中未开启 3：预售）	返回
     */
    @SerializedName("classType")
    public int classType = 0;

    /**
     * screenRatio	Int	直播间类型       0 1: 横屏直播间，2: 竖屏直播间
     */
    @SerializedName("screenRatio")
    public int screenRatio = 0;

    /**
     * livePattern	Int	讲课形式 0：语音直播 1:视频直播
     */
    @SerializedName("livePattern")
    public int livePattern = 0;
    /**
     * openClassFlag	Int	是否支持公开课，0:不支持 1:支持
     */
    @SerializedName("openClassFlag")
    public int openClassFlag = 0;
    /**
     * enableShare	int	是否允许用户转发直播间 0: 否  1: 是   若为0，则不支持转发
     */
    @SerializedName("enableShare")
    public int enableShare = 0;

    /**
     * 0：关闭公开课预约入口 1：开启预约 2：已预约 3：开启立即观看入口
     */
    @SerializedName("appointmentStatus")
    public int appointmentStatus = 0;

    /**
     * 预约人数
     */
    @SerializedName("appointmentNum")
    public String appointmentNum;
    /**
     * 专栏分享封面图
     */
    @SerializedName("shareCover")
    public String shareCover;

    /**
     * 专栏分享简介
     */
    @SerializedName("shareIntro")
    public String shareIntro;

    /**
     * 专栏分享标题
     */
    @SerializedName("shareTitle")
    public String shareTitle;

    /**
     * 分享链接
     */
    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * 0:PC页面H5
     */
    public final static int ENDTYPE_PC_HTML = 0;

    /**
     * 1:PC客户端
     */
    public final static int ENDTYPE_PC_CLIENT = 1;

    /**
     * 2:H5
     */
    public final static int ENDTYPE_H5 = 2;

    /**
     * 3:IOS
     */
    public final static int ENDTYPE_IOS = 3;

    /**
     * 4:Android
     */
    public final static int ENDTYPE_ANDROID = 4;

    /**
     * 5:MAC客户端
     */
    public final static int ENDTYPE_MAC_CLIENT = 5;

    /**
     * 0:学生
     */
    public final static int USER_TYPE_STUDENT = 0;

    /**
     * 1:老师
     */
    public final static int USER_TYPE_TECHER = 1;

    /**
     * 2:助教
     */
    public final static int USER_TYPE_ASSISTANT = 2;

    /**
     * 3:游客
     */
    public final static int USER_TYPE_VISITOR = 3;

    /**
     * 0:等待
     */
    public final static int ROOM_STATUS_WAITING = 0;

    /**
     * 1:上课中
     */
    public final static int ROOM_STATUS_STARTING = 1;

    /**
     * 2:正下课
     */
    public final static int ROOM_STATUS_END = 2;

    /**
     * 3:已下课
     */
    public final static int ROOM_STATUS_TECH_LEAVE_MOMENT = 3;

    /**
     * 是否已报名 0未报名   1已报名  2报名中（仅报名开课模式下）
     */
    @SerializedName("hasSigned")
    private int hasSigned;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * Returns the raw code. Values 0 to 3 correspond to ROOM_STATUS_WAITING, ROOM_STATUS_STARTING,
     * ROOM_STATUS_END and ROOM_STATUS_TECH_LEAVE_MOMENT, and any other server value is passed
     * through unchecked.
     */
    public int getRoomStatus() {
        return roomStatus;
    }

    /**
     * Stores any int without checking it against the ROOM_STATUS constants.
     */
    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    /**
     * May return null, because coursePid has no initializer, unlike roomId and the other
     * empty-string defaults.
     */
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

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    /**
     * Returns 0 when the JSON omitted the key, which the field comment reads as not signed up.
     * Value 2 applies only in the sign-up-to-start mode.
     */
    public int getHasSigned() {
        return hasSigned;
    }

    public void setHasSigned(int hasSigned) {
        this.hasSigned = hasSigned;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    /**
     * Returns 4 (ENDTYPE_ANDROID) unless the JSON or setEndType supplied another value.
     */
    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    /**
     * An int here, whereas the course detail list bean keeps groupId as a String. A non-numeric
     * JSON value for this key makes Gson fail to parse this bean.
     */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * 专栏课程ID
     */
    @SerializedName("coursePid")
    private String coursePid;
    /**
     * Has no initializer, so it is null until the JSON supplies it.
     */
    @SerializedName("videoPid")
    private String videoPid;
    /**
     * 专栏课程名称
     */
    @SerializedName("courseTitle")
    private String courseTitle;

    /**
     * Returns an empty string if neither the JSON nor setRoomId replaced the default.
     */
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserPid() {
        return userPid;
    }

    public void setUserPid(String userPid) {
        this.userPid = userPid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * The field comment lists 0 to 3. The default 0 means currently studying, so a missing key
     * reads as that type.
     */
    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    /**
     * Both 0 and 1 mean landscape per the field comment, so only 2 marks a portrait room and a
     * landscape test has to accept 0 as well as 1.
     */
    public int getScreenRatio() {
        return screenRatio;
    }

    public void setScreenRatio(int screenRatio) {
        this.screenRatio = screenRatio;
    }

    /**
     * The default 0 means voice-only; 1 means video.
     */
    public int getLivePattern() {
        return livePattern;
    }

    public void setLivePattern(int livePattern) {
        this.livePattern = livePattern;
    }

    public int getOpenClassFlag() {
        return openClassFlag;
    }

    public void setOpenClassFlag(int openClassFlag) {
        this.openClassFlag = openClassFlag;
    }

    /**
     * Defaults to 0, so forwarding is off unless the server sends 1.
     */
    public int getEnableShare() {
        return enableShare;
    }

    public void setEnableShare(int enableShare) {
        this.enableShare = enableShare;
    }

    /**
     * Defaults to 0, the closed appointment entry; 3 opens the watch-now entry instead of booking.
     */
    public int getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(int appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    /**
     * A String rather than a number, and null when absent. The setter stores what it is given
     * without parsing.
     */
    public String getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(String appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public String getShareCover() {
        return shareCover;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public String getShareIntro() {
        return shareIntro;
    }

    public void setShareIntro(String shareIntro) {
        this.shareIntro = shareIntro;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Null until the JSON supplies it. Like shareTitle, shareIntro and shareCover, it has no
     * empty-string default.
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
