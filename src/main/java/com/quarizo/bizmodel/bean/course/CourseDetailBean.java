/*
 * Maps a course-detail JSON object onto fields through Gson @SerializedName keys and exposes the
 * private ones through plain getters and setters that store and return values unchanged. Three
 * fields, videos, studyNum and free, are public and are read or assigned directly. The only getter
 * with logic is getStudyNum, which lets a Robust patch answer first and otherwise turns an empty
 * count into "0". Lists and the nested wrapper bean are held by reference, so a caller that
 * changes a returned list changes this bean's state.
 */
package com.quarizo.bizmodel.bean.course;

import android.text.TextUtils;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CourseDetailBean extends BaseBean {

    /**
     * Static hook handed to PatchProxy in getStudyNum; when the returned result is marked
     * supported, that result replaces the getter's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every key here equals its field name; the annotation keeps the JSON key fixed even if the
     * field is renamed, so change the string only when the key in the JSON changes.
     */
    @SerializedName("audioUpdateInfo")
    private String audioUpdateInfo;
    @SerializedName("commentList")
    private List<CourseCommentBean> commentList;
    @SerializedName("countDown")
    private String countDown;
    @SerializedName("courseCoverUrl")
    private String courseCoverUrl;
    @SerializedName("courseHarvest")
    private String courseHarvest;
    @SerializedName("courseIntroduction")
    private List<CourseIntroduceTypeBean> courseIntroduction;
    @Expose
    @SerializedName("courseListUrl")
    private String courseListUrl;
    @Expose
    @SerializedName("courseMiniImageUrl")
    private String courseMiniImageUrl;
    @SerializedName("courseMiniImageUrlNew")
    private String courseMiniImageUrlNew;
    @SerializedName("courseMustKnow")
    private String courseMustKnow;
    /**
     * Boxed Integer: stays null when the key is absent, so unboxing the getter's result into an
     * int without a null check throws NullPointerException.
     */
    @SerializedName("courseNumber")
    private Integer courseNumber;
    @SerializedName("courseOutline")
    private String courseOutline;
    @SerializedName("courseOutlineQrcode")
    private String courseOutlineQrcode;
    @SerializedName("coursePid")
    private String coursePid;
    @SerializedName("coursePrice")
    private String coursePrice;
    /**
     * Boxed like courseNumber, with the same null rule.
     */
    @SerializedName("courseStudyCount")
    private Integer courseStudyCount;
    @SerializedName("courseSubhead")
    private String courseSubhead;
    @SerializedName("courseTime")
    private String courseTime;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("courseUpdateText")
    private String courseUpdateText;
    @SerializedName("guideImageUrl")
    private String guideImageUrl;
    @SerializedName("guideUrl")
    private String guideUrl;
    /**
     * Primitive int: a missing key leaves it at 0, so 0 cannot be told apart from an absent value.
     */
    @SerializedName("ifBuy")
    private int ifBuy;
    @SerializedName("lastPlayCourse")
    private String lastPlayCourse;
    @SerializedName("liveText")
    private String liveText;
    @SerializedName("purchasedCount")
    private String purchasedCount;
    /**
     * Same primitive default of 0 as ifBuy; siftCommentCount below behaves alike.
     */
    @SerializedName("saleMode")
    private int saleMode;
    @SerializedName("siftCommentCount")
    private int siftCommentCount;
    /**
     * Nested wrapper bean parsed from the stateBeanDetailList object; null when the key is
     * missing.
     */
    @SerializedName("stateBeanDetailList")
    private CourseDetailListWapperBean stateBeanDetailList;
    @SerializedName("studyNumCopy")
    private String studyNumCopy;
    @SerializedName("tellerIntroduction")
    private String tellerIntroduction;
    @SerializedName("tellerName")
    private String tellerName;
    @SerializedName("tellerSubhead")
    private String tellerSubhead;
    @SerializedName("token")
    private String token;
    @SerializedName("videoUpdateInfo")
    private String videoUpdateInfo;
    @SerializedName("videoUrl")
    private String videoUrl;
    /**
     * Public with no getter or setter, so callers read and assign the list directly; it is null
     * when the JSON has no videos key.
     */
    @SerializedName("videos")
    public List<CourseVideoBean> videos;
    @SerializedName("windowImageUrl")
    private String windowImageUrl;
    @SerializedName("windowText")
    private String windowText;
    @SerializedName("yunPid")
    private String yunPid;
    /**
     * Starts as an empty string, so a missing key leaves "" instead of null as long as Gson
     * creates the bean through the no-argument constructor; an explicit JSON null still overwrites
     * it.
     */
    @SerializedName("videoPid")
    private String videoPid = "";
    /**
     * Explicit 0, the same as the int default.
     */
    @SerializedName("courseNumberNow")
    private int courseNumberNow = 0;
    /**
     * Same empty-string default and null rule as videoPid.
     */
    @SerializedName("videoImageUrl")
    private String videoImageUrl = "";
    private String courseIntro;
    private String courseTimeFrom;
    private String originalPrice;
    private int applyStatus;
    private String jinshujuUrl;
    /**
     * Public and read through getStudyNum, which swaps an empty or null value for "0"; code that
     * reads the field directly sees the raw value.
     */
    @SerializedName("studyNum")
    public String studyNum;
    /**
     * Public boxed Integer with no accessor; null when the key is absent, so unboxing needs a
     * check first.
     */
    @SerializedName("free")
    public Integer free;
    /**
     * Like the five fields above, mapped only by its Java name.
     */
    private String tipText;

    /**
     * Gson uses this constructor when present, which lets the initialisers of videoPid,
     * courseNumberNow and videoImageUrl run before parsing.
     */
    public CourseDetailBean() {
    }

    public String getCoursePid() {
        return this.coursePid;
    }

    public void setCoursePid(String coursePid) {
        this.coursePid = coursePid;
    }

    public String getCourseTitle() {
        return this.courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public Integer getCourseStudyCount() {
        return this.courseStudyCount;
    }

    public void setCourseStudyCount(Integer courseStudyCount) {
        this.courseStudyCount = courseStudyCount;
    }

    /**
     * Returns null when the JSON had no courseNumber, unlike getCourseNumberNow, which is
     * primitive and gives 0.
     */
    public Integer getCourseNumber() {
        return this.courseNumber;
    }

    public void setCourseNumber(Integer courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getCourseOutline() {
        return this.courseOutline;
    }

    public void setCourseOutline(String courseOutline) {
        this.courseOutline = courseOutline;
    }

    public String getCourseHarvest() {
        return this.courseHarvest;
    }

    public void setCourseHarvest(String courseHarvest) {
        this.courseHarvest = courseHarvest;
    }

    public String getCourseMustKnow() {
        return this.courseMustKnow;
    }

    public void setCourseMustKnow(String courseMustKnow) {
        this.courseMustKnow = courseMustKnow;
    }

    public String getTellerIntroduction() {
        return this.tellerIntroduction;
    }

    public void setTellerIntroduction(String tellerIntroduction) {
        this.tellerIntroduction = tellerIntroduction;
    }

    public String getTellerName() {
        return this.tellerName;
    }

    public void setTellerName(String tellerName) {
        this.tellerName = tellerName;
    }

    public String getTellerSubhead() {
        return this.tellerSubhead;
    }

    public void setTellerSubhead(String tellerSubhead) {
        this.tellerSubhead = tellerSubhead;
    }

    public String getCourseCoverUrl() {
        return this.courseCoverUrl;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public String getCourseSubhead() {
        return this.courseSubhead;
    }

    public void setCourseSubhead(String courseSubhead) {
        this.courseSubhead = courseSubhead;
    }

    public String getVideoUpdateInfo() {
        return this.videoUpdateInfo;
    }

    public void setVideoUpdateInfo(String videoUpdateInfo) {
        this.videoUpdateInfo = videoUpdateInfo;
    }

    public String getCourseTime() {
        return this.courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getLiveText() {
        return this.liveText;
    }

    public void setLiveText(String liveText) {
        this.liveText = liveText;
    }

    public String getCountDown() {
        return this.countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getYunPid() {
        return this.yunPid;
    }

    public void setYunPid(String yunPid) {
        this.yunPid = yunPid;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Gives "" rather than null when nothing assigned it, because of the field initialiser, unless
     * setVideoPid(null) or a JSON null replaced it.
     */
    public String getVideoPid() {
        return this.videoPid;
    }

    public void setVideoPid(String videoPid) {
        this.videoPid = videoPid;
    }

    public String getCourseListUrl() {
        return this.courseListUrl;
    }

    public void setCourseListUrl(String courseListUrl) {
        this.courseListUrl = courseListUrl;
    }

    public String getCourseMiniImageUrl() {
        return this.courseMiniImageUrl;
    }

    public void setCourseMiniImageUrl(String courseMiniImageUrl) {
        this.courseMiniImageUrl = courseMiniImageUrl;
    }

    public int getCourseNumberNow() {
        return this.courseNumberNow;
    }

    public void setCourseNumberNow(int courseNumberNow) {
        this.courseNumberNow = courseNumberNow;
    }

    public String getCourseUpdateText() {
        return this.courseUpdateText;
    }

    public void setCourseUpdateText(String courseUpdateText) {
        this.courseUpdateText = courseUpdateText;
    }

    /**
     * Returns the stored list itself, not a copy; adding to or clearing it changes this bean.
     */
    public List<CourseCommentBean> getCommentList() {
        return this.commentList;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show through
     * getCommentList.
     */
    public void setCommentList(List<CourseCommentBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Same by-reference return as getCommentList; null when the key was absent.
     */
    public List<CourseIntroduceTypeBean> getCourseIntroduction() {
        return this.courseIntroduction;
    }

    public void setCourseIntroduction(List<CourseIntroduceTypeBean> courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    /**
     * Returns the nested wrapper by reference; null if absent.
     */
    public CourseDetailListWapperBean getStateBeanDetailList() {
        return this.stateBeanDetailList;
    }

    public void setStateBeanDetailList(CourseDetailListWapperBean stateBeanDetailList) {
        this.stateBeanDetailList = stateBeanDetailList;
    }

    public String getLastPlayCourse() {
        return this.lastPlayCourse;
    }

    public void setLastPlayCourse(String lastPlayCourse) {
        this.lastPlayCourse = lastPlayCourse;
    }

    /**
     * Defaults to "" in the same way as getVideoPid.
     */
    public String getVideoImageUrl() {
        return this.videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getCourseMiniImageUrlNew() {
        return this.courseMiniImageUrlNew;
    }

    public void setCourseMiniImageUrlNew(String courseMiniImageUrlNew) {
        this.courseMiniImageUrlNew = courseMiniImageUrlNew;
    }

    /**
     * Returns the raw int from the JSON; this class gives no meaning to any particular value.
     */
    public int getIfBuy() {
        return this.ifBuy;
    }

    public void setIfBuy(int ifBuy) {
        this.ifBuy = ifBuy;
    }

    public String getCoursePrice() {
        return this.coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getPurchasedCount() {
        return this.purchasedCount;
    }

    public void setPurchasedCount(String purchasedCount) {
        this.purchasedCount = purchasedCount;
    }

    public int getSiftCommentCount() {
        return this.siftCommentCount;
    }

    public void setSiftCommentCount(int siftCommentCount) {
        this.siftCommentCount = siftCommentCount;
    }

    public String getAudioUpdateInfo() {
        return this.audioUpdateInfo;
    }

    public void setAudioUpdateInfo(String audioUpdateInfo) {
        this.audioUpdateInfo = audioUpdateInfo;
    }

    public String getCourseOutlineQrcode() {
        return this.courseOutlineQrcode;
    }

    public void setCourseOutlineQrcode(String courseOutlineQrcode) {
        this.courseOutlineQrcode = courseOutlineQrcode;
    }

    public String getTipText() {
        return this.tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getCourseIntro() {
        return this.courseIntro;
    }

    public void setCourseIntro(String courseIntro) {
        this.courseIntro = courseIntro;
    }

    /**
     * applyStatus has no JSON annotation, so this returns 0 unless the JSON used the exact key
     * applyStatus or setApplyStatus ran.
     */
    public int getApplyStatus() {
        return this.applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Returns the stored string unchanged; nothing here checks its form.
     */
    public String getJinshujuUrl() {
        return this.jinshujuUrl;
    }

    public void setJinshujuUrl(String jinshujuUrl) {
        this.jinshujuUrl = jinshujuUrl;
    }

    public String getCourseTimeFrom() {
        return this.courseTimeFrom;
    }

    public void setCourseTimeFrom(String courseTimeFrom) {
        this.courseTimeFrom = courseTimeFrom;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getWindowText() {
        return this.windowText;
    }

    public void setWindowText(String windowText) {
        this.windowText = windowText;
    }

    public String getWindowImageUrl() {
        return this.windowImageUrl;
    }

    public void setWindowImageUrl(String windowImageUrl) {
        this.windowImageUrl = windowImageUrl;
    }

    public String getGuideImageUrl() {
        return this.guideImageUrl;
    }

    public void setGuideImageUrl(String guideImageUrl) {
        this.guideImageUrl = guideImageUrl;
    }

    public String getGuideUrl() {
        return this.guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    /**
     * Primitive like ifBuy: 0 when the key is missing.
     */
    public int getSaleMode() {
        return this.saleMode;
    }

    public void setSaleMode(int saleMode) {
        this.saleMode = saleMode;
    }

    public String getStudyNum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102, new Class[0], String.class);
        // When a patch handles this call, its result is returned as is, bypassing the "0" default
        // below.
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // TextUtils.isEmpty is true for null or length 0, so null or "" gives "0", "1200" gives
        // "1200", and a single space is returned unchanged.
        return TextUtils.isEmpty(this.studyNum) ? "0" : this.studyNum;
    }

    /**
     * Returns studyNumCopy as stored, with no "0" fallback, unlike getStudyNum.
     */
    public String getStudyNumCopy() {
        return this.studyNumCopy;
    }

    /**
     * The parameter name differs from the field, but the value is assigned straight to
     * studyNumCopy.
     */
    public void setStudyNumCopy(String mStudyNumCopy) {
        this.studyNumCopy = mStudyNumCopy;
    }

}
