/*
 * A Gson model for one course card on the home screen. It holds course details, presenter info,
 * purchase state, pre-launch data, live-session fields and two AudioEntity lists, one for free
 * audio and one for purchased audio. It is only a data holder: every method is a plain getter or
 * setter, and it has no Parcel support. Some fields carry @Expose and some do not, which matters
 * only when the Gson instance in use excludes unexposed fields.
 */
package com.quarizo.libbase.multitype.home;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * <p>
 * Item 首页 锦囊专用布局
 * <p>
 */
public class HomeMethodItem extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("coursePid")
    private String coursePid;
    @Expose
    @SerializedName("courseTitle")
    private String courseTitle;
    @Expose
    @SerializedName("coursePrice")
    private String coursePrice;
    /**
     * Boxed, so a missing courseNumber leaves null rather than 0; callers that unbox it must check
     * for null first.
     */
    @Expose
    @SerializedName("courseNumber")
    private Integer courseNumber;
    /**
     * Primitive int, so an absent ifBuy reads as 0.
     */
    @Expose
    @SerializedName("ifBuy")
    private int ifBuy;
    @Expose
    @SerializedName("tellerName")
    private String tellerName;
    @Expose
    @SerializedName("tellerImage")
    private String tellerImage;
    @Expose
    @SerializedName("tellerSubhead")
    private String tellerSubhead;
    @Expose
    @SerializedName("docContent")
    private String docContent;
    @Expose
    @SerializedName("courseListUrl")
    private String courseListUrl;
    @Expose
    @SerializedName("purchasedCount")
    private String purchasedCount;

    /**
     * Initializers such as this 0, the empty params_uuid and the false hasNextPage hold when Gson
     * builds the object through the implicit no-argument constructor and the key is absent. A JSON
     * null still sets a boxed field like this one to null, so getSoon can return null.
     */
    @Expose
    @SerializedName("soon")
    private Integer soon = 0;//是否即将上线

    @Expose
    @SerializedName("soonTitle")
    private String soonTitle;//即将上线title

    @Expose
    @SerializedName("soonTime")
    private String soonTime;//即将上线时间

    @Expose
    @SerializedName("backColor")
    private BackColor backColor;//渐变色

    /**
     * Starts as null rather than an empty list, so getFreeAudio returns null when the key is
     * missing.
     */
    @Expose
    @SerializedName("freeAudio")
    private List<AudioEntity> freeAudio = null;

    @SerializedName("params_uuid")
    private String params_uuid = "";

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

    //跳转地址
    @SerializedName("soonUrl")
    private String soonUrl;

    //是否还有更多，默认false
    @Expose
    @SerializedName("hasNextPage")
    private boolean hasNextPage=false;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public String getTellerImage() {
        return tellerImage;
    }

    public void setTellerImage(String tellerImage) {
        this.tellerImage = tellerImage;
    }

    public List<AudioEntity> getFreeAudio() {
        return freeAudio;
    }

    public void setFreeAudio(List<AudioEntity> freeAudio) {
        this.freeAudio = freeAudio;
    }

    public List<AudioEntity> getPurchaseAudioList() {
        return purchaseAudioList;
    }

    public void setPurchaseAudioList(List<AudioEntity> purchaseAudioList) {
        this.purchaseAudioList = purchaseAudioList;
    }

    /**
     * Like freeAudio, this list stays null until Gson or the setter fills it, and its getter
     * returns it with no null check.
     */
    @Expose
    @SerializedName("purchaseAudioList")
    private List<AudioEntity> purchaseAudioList = null;

    public String getCoursePid() {
        return coursePid;
    }

    public void setCoursePid(String coursePid) {
        this.coursePid = coursePid;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public Integer getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(Integer courseNumber) {
        this.courseNumber = courseNumber;
    }

    public int getIfBuy() {
        return ifBuy;
    }

    public void setIfBuy(int ifBuy) {
        this.ifBuy = ifBuy;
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

    public String getDocContent() {
        return docContent;
    }

    public void setDocContent(String docContent) {
        this.docContent = docContent;
    }

    public String getCourseListUrl() {
        return courseListUrl;
    }

    public String getPurchasedCount() {
        return purchasedCount;
    }

    public void setPurchasedCount(String purchasedCount) {
        this.purchasedCount = purchasedCount;
    }

    public void setCourseListUrl(String courseListUrl) {
        this.courseListUrl = courseListUrl;
    }

    public BackColor getBackColor() {
        return backColor;
    }

    public void setBackColor(BackColor backColor) {
        this.backColor = backColor;
    }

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

    public String getSoonTitle() {
        return soonTitle;
    }

    public void setSoonTitle(String soonTitle) {
        this.soonTitle = soonTitle;
    }

    //直播类型标签
    @SerializedName("courseType")
    private int courseType;

    @SerializedName("liveTimeShow")
    private String liveTimeShow;

    /**
     * courseType is a primitive int, so a missing key reads as 0 and cannot be told apart from an
     * explicit 0.
     */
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

    @SerializedName("tips")
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @SerializedName("liveTime")
    private String liveTime;
    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }
}
