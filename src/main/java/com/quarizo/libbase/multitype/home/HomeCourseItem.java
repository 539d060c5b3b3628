/*
 * Course card data for the home screen, bound from JSON by Gson through @SerializedName keys. It
 * is exposed through getters and setters that hold no logic. Besides display text, links and
 * live-stream details, it carries coursePid, ifBuy, freeAudio and purchaseAudioList. The course
 * audio model reads these to decide whether to play and writes them after loading audios. A Gson
 * instance built to honor @Expose reads and writes only the marked fields, so courseSlogon,
 * audioMoment, readUrl, recentAudio, courseType and the other unmarked fields stay unset in that
 * mode.
 */
package com.quarizo.libbase.multitype.home;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HomeCourseItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getParams_uuid() {
        return params_uuid;
    }

    public void setParams_uuid(String params_uuid) {
        this.params_uuid = params_uuid;
    }

    public String getSoonUrl() {
        return soonUrl;
    }

    public void setSoonUrl(String soonUrl) {
        this.soonUrl = soonUrl;
    }

    /**
     * Defaults to the empty string when the JSON has no coursePid key. The course audio model
     * sends this value as the key of its audio request.
     */
    @Expose
    @SerializedName("coursePid")
    private String coursePid = "";

    @SerializedName("courseSlogon")
    private String courseSlogon;

    @Expose
    @SerializedName("courseTitle")
    private String courseTitle;
    @Expose
    @SerializedName("coursePrice")
    private String coursePrice;
    /**
     * A boxed Integer, so it is null rather than 0 when the key is absent.
     */
    @Expose
    @SerializedName("courseNumber")
    private Integer courseNumber;
    /**
     * A primitive int, so it reads 0 when absent. The audio model overwrites it with the ifBuy
     * from each courseAudios response.
     */
    @Expose
    @SerializedName("ifBuy")
    private int ifBuy;

    @SerializedName("audioMoment")
    private String audioMoment;

    @Expose
    @SerializedName("tellerName")
    private String tellerName;
    @Expose
    @SerializedName("tellerSubhead")
    private String tellerSubhead;

    @Expose
    @SerializedName("docContent")
    private String docContent;

    /**
     * Null until JSON or the audio model fills it. A null or empty list here makes that model
     * request audios instead of playing.
     */
    @Expose
    @SerializedName("freeAudio")
    private List<AudioEntity> freeAudio = null;
    /**
     * When the audio model fills this list, it holds every audio, free ones included, so it is
     * never shorter than freeAudio.
     */
    @Expose
    @SerializedName("purchaseAudioList")
    private List<AudioEntity> purchaseAudioList = null;

    @Expose
    @SerializedName("courseListUrl")
    private String courseListUrl;

    @Expose
    @SerializedName("suitAge")
    private String suitAge;

    public String getReadTeacherUrl() {
        return readTeacherUrl;
    }

    public void setReadTeacherUrl(String readTeacherUrl) {
        this.readTeacherUrl = readTeacherUrl;
    }

    public String getReadBackUrl() {
        return readBackUrl;
    }

    public void setReadBackUrl(String readBackUrl) {
        this.readBackUrl = readBackUrl;
    }

    public String getReadUrl() {
        return readUrl;
    }

    public void setReadUrl(String readUrl) {
        this.readUrl = readUrl;
    }

    @SerializedName("readUrl")
    private String readUrl;

    @SerializedName("readBackUrl")
    private String readBackUrl;

    @SerializedName("readTeacherUrl")
    private String readTeacherUrl;


    /**
     * A nested JSON object parsed into BackColor. It is null when the key is absent.
     */
    @Expose
    @SerializedName("backColor")
    private BackColor backColor;

    /**
     * Starts at 0. getSoon returns null only if the JSON holds an explicit null or setSoon(null)
     * is called.
     */
    @Expose
    @SerializedName("soon")
    private Integer soon = 0;

    @Expose
    @SerializedName("soonTitle")
    private String soonTitle;

    @Expose
    @SerializedName("soonTime")
    private String soonTime;

    /**
     * Kept as the string received from the server. It is never parsed into a number here.
     */
    @Expose
    @SerializedName("purchasedCount")
    private String purchasedCount;

    @SerializedName("recentAudio")
    private String recentAudio;

    @SerializedName("soonUrl")
    private String soonUrl;


    @SerializedName("readTeacherDesc")
    private String readTeacherDesc;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * False when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("hasNextPage")
    private boolean hasNextPage = false;

    @SerializedName("courseSubhead")
    private String courseSubhead;

    /**
     * Empty string when absent from the JSON, instead of null.
     */
    @SerializedName("params_uuid")
    private String params_uuid = "";


    public String getCourseSubhead() {
        return courseSubhead;
    }

    public void setCourseSubhead(String courseSubhead) {
        this.courseSubhead = courseSubhead;
    }

    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("courseType")
    private int courseType;
    /**
     * 直播时间展示
     */
    @SerializedName("liveTimeShow")
    private String liveTimeShow;
    /**
     * 直播开始时间
     */
    @SerializedName("liveTime")
    private String liveTime;
    /**
     * 注意事项
     */
    @SerializedName("tips")
    private String tips;
    /**
     * 最新视频标题
     */
    @SerializedName("recentVideo")
    private String recentVideo;
    /**
     * 视频时刻
     */
    @SerializedName("videoMoment")
    private String videoMoment;

    public String getReadTeacherDesc() {
        return readTeacherDesc;
    }

    public void setReadTeacherDesc(String readTeacherDesc) {
        this.readTeacherDesc = readTeacherDesc;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getLiveTimeShow() {
        return liveTimeShow;
    }

    public void setLiveTimeShow(String liveTimeShow) {
        this.liveTimeShow = liveTimeShow;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRecentVideo() {
        return recentVideo;
    }

    public void setRecentVideo(String recentVideo) {
        this.recentVideo = recentVideo;
    }

    public String getVideoMoment() {
        return videoMoment;
    }

    public void setVideoMoment(String videoMoment) {
        this.videoMoment = videoMoment;
    }

    public String getSoonTitle() {
        return soonTitle;
    }

    public void setSoonTitle(String soonTitle) {
        this.soonTitle = soonTitle;
    }

    public String getPurchasedCount() {
        return purchasedCount;
    }

    public void setPurchasedCount(String purchasedCount) {
        this.purchasedCount = purchasedCount;
    }

    /**
     * Returns the boxed value, so callers that unbox it must allow for null.
     */
    public Integer getSoon() {
        return soon;
    }

    public void setSoon(Integer soon) {
        this.soon = soon;
    }

    public String getSoonTime() {
        return soonTime;
    }

    public void setSoonTime(String soonTime) {
        this.soonTime = soonTime;
    }

    public String getRecentAudio() {
        return recentAudio;
    }

    public void setRecentAudio(String recentAudio) {
        this.recentAudio = recentAudio;
    }

    public BackColor getBackColor() {
        return backColor;
    }

    public void setBackColor(BackColor backColor) {
        this.backColor = backColor;
    }

    /**
     * 适合人群
     * @return
     */
    public String getSuitAge()
    {
        return suitAge;
    }
    
    /**
     * 适合人群
     * @param suitAge
     */
    public void setSuitAge(String suitAge)
    {
        this.suitAge = suitAge;
    }
    
    /**
     * 更多列表
     * @return
     */
    public String getCourseListUrl()
    {
        return courseListUrl;
    }
    
    /**
     * 更多列表
     * @param courseListUrl
     */
    public void setCourseListUrl(String courseListUrl)
    {
        this.courseListUrl = courseListUrl;
    }
    
    public String getAudioMoment()
    {
        return audioMoment;
    }
    
    public void setAudioMoment(String audioMoment)
    {
        this.audioMoment = audioMoment;
    }

    public String getTellerName() {
        return tellerName;
    }

    public void setTellerName(String tellerName) {
        this.tellerName = tellerName;
    }

    public String getTellerSubhead() {
        return tellerSubhead;
    }

    public void setTellerSubhead(String tellerSubhead) {
        this.tellerSubhead = tellerSubhead;
    }

    /**
     * 课程介绍
     * @return
     */
    public String getDocContent()
    {
        return docContent;
    }
    
    /**
     * 课程详情
     * @param docContent
     */
    public void setDocContent(String docContent)
    {
        this.docContent = docContent;
    }
    
    /**
     * 是否已经付费
     * @return
     */
    public int getIfBuy()
    {
        return ifBuy;
    }
    
    /**
     * 是否已经付费
     * @param ifBuy
     */
    public void setIfBuy(int ifBuy)
    {
        this.ifBuy = ifBuy;
    }

    /**
     * 课程编号
     * @return
     */
    public Integer getCourseNumber()
    {
        return courseNumber;
    }
    
    /**
     * 课程编号
     * @param courseNumber
     */
    public void setCourseNumber(Integer courseNumber)
    {
        this.courseNumber = courseNumber;
    }

    /**
     * 课程标题
     * @return
     */
    public String getCourseTitle()
    {
        return courseTitle;
    }
    
    /**
     * 课程标题
     * @param courseTitle
     */
    public void setCourseTitle(String courseTitle)
    {
        this.courseTitle = courseTitle;
    }
    
    /**
     * 课程价格
     * @return
     */
    public String getCoursePrice()
    {
        return coursePrice;
    }
    
    /**
     * 课程价格
     * @param coursePrice
     */
    public void setCoursePrice(String coursePrice)
    {
        this.coursePrice = coursePrice;
    }
    
    /**
     * 课程ID
     * @return
     */
    public String getCoursePid()
    {
        return coursePid;
    }
    
    /**
     * 课程Pid
     * @param coursePid
     */
    public void setCoursePid(String coursePid)
    {
        this.coursePid = coursePid;
    }


    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * item.
     */
    public List<AudioEntity> getFreeAudio()
    {
        return freeAudio;
    }

    public void setFreeAudio(List<AudioEntity> freeAudio)
    {
        this.freeAudio = freeAudio;
    }


    public List<AudioEntity> getPurchaseAudioList()
    {
        return purchaseAudioList;
    }

    /**
     * Stores the given reference as is. The audio model passes lists it has just built.
     */
    public void setPurchaseAudioList(List<AudioEntity> purchaseAudioList) {
        this.purchaseAudioList = purchaseAudioList;
    }

    /**
     * 课程slogon
     */
    public String getCourseSlogon() {
        return courseSlogon;
    }

    /**
     * 设置课程slogon
     */
    public void setCourseSlogon(String courseSlogon) {
        this.courseSlogon = courseSlogon;
    }
}
