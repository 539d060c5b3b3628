/*
 * Holds one course entry for a home-page list: Gson fills it from JSON keys, and the view binder
 * in this package reads it to draw a row. Every getter and setter first checks the shared static
 * $ddIncementalChange hook. When the hook is set and its isNeedPatch call answers true for the
 * method's constant and arguments, the call goes to accessDispatch and the plain field access is
 * skipped. While the hook is null, each accessor just reads or writes its own field, so the bean
 * enforces no rules between fields and no order of calls.
 */
package com.quarizo.componentservice.course;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class ClassRoomHomeListBean extends BaseItem {
    /**
     * Shared by all instances and not assigned anywhere in this class; while it stays null, each
     * accessor costs one null test before touching its field.
     */
    static DDIncementalChange $ddIncementalChange;
    @SerializedName("coursePid")
    @Expose
    private String coursePid;
    @SerializedName("courseTitle")
    @Expose
    private String courseTitle;
    /**
     * Kept as text, and the binder drops it into its price pattern as it is, so any formatting has
     * to arrive already in the JSON value.
     */
    @SerializedName("coursePrice")
    @Expose
    private String coursePrice;
    @SerializedName("courseCoverUrl")
    @Expose
    private String courseCoverUrl;
    /**
     * A boxed Integer, so a missing key leaves null rather than 0; any code that unboxes it to int
     * must check for null first.
     */
    @SerializedName("courseNumber")
    @Expose
    private Integer courseNumber;
    /**
     * Also boxed and null when absent. The binder formats it through MessageFormat, which groups
     * digits by locale, so 12345 appears as 12,345 in an English locale.
     */
    @SerializedName("courseStudyCount")
    @Expose
    private Integer courseStudyCount;
    /**
     * A primitive, so a missing key leaves 0, which the binder treats as not bought; any non-zero
     * value, negatives included, takes the bought branch there.
     */
    @SerializedName("ifBuy")
    @Expose
    private int ifBuy;
    /**
     * The explicit null start means a response without this key leaves the list null, not empty,
     * so iteration needs a null check first.
     */
    @SerializedName("freeAudio")
    @Expose
    private List<HomeBroadcastBean> freeAudio = null;
    @SerializedName("purchaseAudioList")
    @Expose
    private List<HomeBroadcastBean> purchaseAudioList = null;
    @SerializedName("tellerName")
    @Expose
    private String tellerName;
    @SerializedName("tellerSubhead")
    @Expose
    private String tellerSubhead;
    /**
     * Setting these to null matches the default value of a reference field and changes nothing at
     * runtime.
     */
    @SerializedName("recommendContent")
    @Expose
    private String recommendContent = null;
    @SerializedName("recommendUrl")
    @Expose
    private String recommendUrl = null;

    /**
     * Returns the stored pid, or the accessDispatch result cast to String when the hook claims the
     * call; a result of another type fails with ClassCastException at that cast.
     */
    public String getCoursePid() {
        // Getters pass an empty argument array to isNeedPatch, while setters pass their single
        // argument so the hook can see the new value.
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -254626177, new Object[0])) {
            return (String)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -254626177);
        }
        return this.coursePid;
    }
    
    /**
     * When the hook claims the call, the early return skips the assignment and leaves the field as
     * it was; any storing is then up to accessDispatch.
     */
    public void setCoursePid(final String coursePid) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -1413360321, new Object[] { coursePid })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -1413360321, coursePid);
            return;
        }
        this.coursePid = coursePid;
    }
    
    public String getCourseTitle() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -734236782, new Object[0])) {
            return (String)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -734236782);
        }
        return this.courseTitle;
    }
    
    public void setCourseTitle(final String courseTitle) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -888622708, new Object[] { courseTitle })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -888622708, courseTitle);
            return;
        }
        this.courseTitle = courseTitle;
    }
    
    public String getCoursePrice() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 45764929, new Object[0])) {
            return (String)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 45764929);
        }
        return this.coursePrice;
    }
    
    public void setCoursePrice(final String coursePrice) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 1816593853, new Object[] { coursePrice })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 1816593853, coursePrice);
            return;
        }
        this.coursePrice = coursePrice;
    }
    
    public String getCourseCoverUrl() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 1071229488, new Object[0])) {
            return (String)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 1071229488);
        }
        return this.courseCoverUrl;
    }
    
    public void setCourseCoverUrl(final String courseCoverUrl) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -869810874, new Object[] { courseCoverUrl })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -869810874, courseCoverUrl);
            return;
        }
        this.courseCoverUrl = courseCoverUrl;
    }
    
    /**
     * Passes the boxed value through as it is, null included, so a caller that assigns it to an
     * int gets a NullPointerException when the key was absent.
     */
    public Integer getCourseNumber() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 1826865704, new Object[0])) {
            return (Integer)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 1826865704);
        }
        return this.courseNumber;
    }
    
    public void setCourseNumber(final Integer courseNumber) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 1977429770, new Object[] { courseNumber })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 1977429770, courseNumber);
            return;
        }
        this.courseNumber = courseNumber;
    }
    
    public Integer getCourseStudyCount() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -55622811, new Object[0])) {
            return (Integer)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -55622811);
        }
        return this.courseStudyCount;
    }
    
    public void setCourseStudyCount(final Integer courseStudyCount) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -1470039187, new Object[] { courseStudyCount })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -1470039187, courseStudyCount);
            return;
        }
        this.courseStudyCount = courseStudyCount;
    }
    
    /**
     * Casting the dispatch result to Number before intValue accepts any numeric box. For example,
     * a Long of 5 yields 5, while a value beyond int range keeps only its low 32 bits.
     */
    public int getIfBuy() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -1527266963, new Object[0])) {
            return ((Number)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -1527266963)).intValue();
        }
        return this.ifBuy;
    }
    
    public void setIfBuy(final int ifBuy) {
        // The int is boxed with new Integer because the argument array and accessDispatch take
        // Objects, so each call that reaches this check creates a fresh box.
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 673525461, new Object[] { new Integer(ifBuy) })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 673525461, new Integer(ifBuy));
            return;
        }
        this.ifBuy = ifBuy;
    }
    
    /**
     * Returns the list field itself, not a copy, so adding to the returned list changes this bean.
     * Generic casts are erased at runtime, so a wrong element type from the patch path only shows
     * when an element is read.
     */
    public List<HomeBroadcastBean> getFreeAudio() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 1348674636, new Object[0])) {
            return (List<HomeBroadcastBean>)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 1348674636);
        }
        return this.freeAudio;
    }
    
    /**
     * Stores the caller's reference, so later changes the caller makes to that list show through
     * this bean too.
     */
    public void setFreeAudio(final List<HomeBroadcastBean> freeAudio) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -117540352, new Object[] { freeAudio })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -117540352, freeAudio);
            return;
        }
        this.freeAudio = freeAudio;
    }
    
    /**
     * The binder joins this with getTellerSubhead in one MessageFormat pattern, so a null name or
     * subhead prints as the text null in that row.
     */
    public String getTellerName() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -1369162598, new Object[0])) {
            return (String)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -1369162598);
        }
        return this.tellerName;
    }
    
    public void setTellerName(final String tellerName) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -1794318820, new Object[] { tellerName })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -1794318820, tellerName);
            return;
        }
        this.tellerName = tellerName;
    }
    
    public String getTellerSubhead() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -2146545651, new Object[0])) {
            return (String)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -2146545651);
        }
        return this.tellerSubhead;
    }
    
    public void setTellerSubhead(final String tellerSubhead) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -1235512463, new Object[] { tellerSubhead })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -1235512463, tellerSubhead);
            return;
        }
        this.tellerSubhead = tellerSubhead;
    }
    
    /**
     * Like getFreeAudio, this hands out the live list or null, never an empty placeholder created
     * here.
     */
    public List<HomeBroadcastBean> getPurchaseAudioList() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 982664931, new Object[0])) {
            return (List<HomeBroadcastBean>)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 982664931);
        }
        return this.purchaseAudioList;
    }
    
    public void setPurchaseAudioList(final List<HomeBroadcastBean> purchaseAudioList) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 131593801, new Object[] { purchaseAudioList })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 131593801, purchaseAudioList);
            return;
        }
        this.purchaseAudioList = purchaseAudioList;
    }
    
    /**
     * Starts null and stays null unless the JSON carries the key or a setter is called.
     */
    public String getRecommendContent() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -1380146874, new Object[0])) {
            return (String)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -1380146874);
        }
        return this.recommendContent;
    }
    
    public void setRecommendContent(final String recommendContent) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, 1176114672, new Object[] { recommendContent })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, 1176114672, recommendContent);
            return;
        }
        this.recommendContent = recommendContent;
    }
    
    public String getRecommendUrl() {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -806360816, new Object[0])) {
            return (String)ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -806360816);
        }
        return this.recommendUrl;
    }
    
    /**
     * Last setter; like the others, it only assigns after the hook declines the call, so a claimed
     * call leaves the previous URL in place.
     */
    public void setRecommendUrl(final String recommendUrl) {
        if (ClassRoomHomeListBean.$ddIncementalChange != null && ClassRoomHomeListBean.$ddIncementalChange.isNeedPatch(this, -1096045210, new Object[] { recommendUrl })) {
            ClassRoomHomeListBean.$ddIncementalChange.accessDispatch(this, -1096045210, recommendUrl);
            return;
        }
        this.recommendUrl = recommendUrl;
    }
}
