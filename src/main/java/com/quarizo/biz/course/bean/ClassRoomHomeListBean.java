/*
 * Holds one course-home payload parsed by Gson: course identity, title, price text, cover, lecture
 * and learner counts, a purchase flag, two lists of HomeBroadcastBean audio items, teller name and
 * subhead, and a recommendation text with its link. Every field carries both @SerializedName and
 * @Expose, so it is mapped even by a Gson that only serializes exposed fields. The object is
 * filled by the parser or the setters and read back through plain getters; no method derives or
 * checks a value.
 */
package com.quarizo.biz.course.bean;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ClassRoomHomeListBean extends BaseItem
{
    /**
     * Robust hot-patch hook slot; the patch runtime assigns it when a patch for this class is
     * loaded, and otherwise it keeps the static default of null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 课程pid
     */
    @SerializedName("coursePid")
    @Expose
    private String coursePid;
    /**
     * 课程标题
     */
    @SerializedName("courseTitle")
    @Expose
    private String courseTitle;
    /**
     * 课程现价格
     */
    @SerializedName("coursePrice")
    @Expose
    private String coursePrice;
    /**
     * 课程封面
     */
    @SerializedName("courseCoverUrl")
    @Expose
    private String courseCoverUrl;
    /**
     * 课程讲数
     */
    @SerializedName("courseNumber")
    @Expose
    private Integer courseNumber;

    /**
     * 课程学习人数
     */
    @SerializedName("courseStudyCount")
    @Expose
    private Integer courseStudyCount;

    /**
     * 是否购买
     */
    @SerializedName("ifBuy")
    @Expose
    private int ifBuy;

    /**
     * Free audio items; the explicit null matches the default, so an absent key or a JSON null
     * leaves this null rather than an empty list.
     */
    @SerializedName("freeAudio")
    @Expose
    private List<HomeBroadcastBean> freeAudio = null;
    /**
     * 大讲名字
     */
    @SerializedName("tellerName")
    @Expose
    private String tellerName;
    /**
     * 大讲副标题
     */
    @SerializedName("tellerSubhead")
    @Expose
    private String tellerSubhead;
    /**
     * 已购音频列表
     */
    @SerializedName("purchaseAudioList")
    @Expose
    private List<HomeBroadcastBean> purchaseAudioList = null;
    /**
     * 推荐内容
     */
    @SerializedName("recommendContent")
    @Expose
    private String recommendContent = null;
    /**
     * 推荐内容的连接地址
     */
    @SerializedName("recommendUrl")
    @Expose
    private String recommendUrl = null;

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

    /**
     * The price is kept as the server's text; nothing here parses it as a number.
     */
    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    /**
     * Returns the boxed count, which is null when the key was absent, so callers that unbox it
     * need a null check first.
     */
    public Integer getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(Integer courseNumber) {
        this.courseNumber = courseNumber;
    }

    public Integer getCourseStudyCount() {
        return courseStudyCount;
    }

    public void setCourseStudyCount(Integer courseStudyCount) {
        this.courseStudyCount = courseStudyCount;
    }

    /**
     * Primitive int, so a missing ifBuy key reads as 0 rather than null.
     */
    public int getIfBuy() {
        return ifBuy;
    }

    public void setIfBuy(int ifBuy) {
        this.ifBuy = ifBuy;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<HomeBroadcastBean> getFreeAudio() {
        return freeAudio;
    }

    public void setFreeAudio(List<HomeBroadcastBean> freeAudio) {
        this.freeAudio = freeAudio;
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
     * Shares the stored list the same way as getFreeAudio, and is null when purchaseAudioList was
     * absent.
     */
    public List<HomeBroadcastBean> getPurchaseAudioList() {
        return purchaseAudioList;
    }

    public void setPurchaseAudioList(List<HomeBroadcastBean> purchaseAudioList) {
        this.purchaseAudioList = purchaseAudioList;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }
}
