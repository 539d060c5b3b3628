/*
 * Holds a course-detail record whose fields carry Gson @SerializedName keys; the six unannotated
 * fields are read under the field name itself with Gson's default naming. Every getter and setter
 * follows one path. It reads the static $ddIncementalChange once. If that object is non-null and
 * its isNeedPatch accepts this instance, the accessor's integer constant and the argument array,
 * the call is handed to accessDispatch. Otherwise the field is read or written directly. That
 * static field is the only state shared by all instances, so setting or clearing it can change
 * what every accessor of every instance does at once. No accessor calls another, so no call order
 * is required.
 */
package com.quarizo.libbase.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

/**
 * Gson skips static fields by default, so the dispatcher below is never read from or written to
 * JSON. Only the instance fields take part in serialization.
 */
public class CourseDetailBean extends BaseBean{
    // Hot-fix hook: when a patch is installed, accessors are dispatched to it.
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("coursePid")
    private String coursePid;
    @SerializedName("courseTitle")
    private String courseTitle;
    /**
     * Boxed Integer rather than int, so a response without this key, or with an explicit JSON
     * null, leaves it null. getCourseStudyCount then returns null, and a caller that unboxes it
     * into an int throws NullPointerException.
     */
    @SerializedName("courseStudyCount")
    private Integer courseStudyCount;
    /**
     * Also boxed, with the same null case as courseStudyCount. courseNumberNow below is a
     * primitive instead, and reads 0 when absent.
     */
    @SerializedName("courseNumber")
    private Integer courseNumber;
    @SerializedName("courseOutline")
    private String courseOutline;
    @SerializedName("courseHarvest")
    private String courseHarvest;
    @SerializedName("courseMustKnow")
    private String courseMustKnow;
    @SerializedName("tellerIntroduction")
    private String tellerIntroduction;
    @SerializedName("tellerName")
    private String tellerName;
    @SerializedName("tellerSubhead")
    private String tellerSubhead;
    @SerializedName("courseCoverUrl")
    private String courseCoverUrl;
    @SerializedName("courseSubhead")
    private String courseSubhead;
    @SerializedName("videoUpdateInfo")
    private String videoUpdateInfo;
    @SerializedName("courseTime")
    private String courseTime;
    @SerializedName("liveText")
    private String liveText;
    /**
     * Kept as text rather than a number; nothing in this class parses it, so any conversion is
     * left to whoever reads getCountDown.
     */
    @SerializedName("countDown")
    private String countDown;

    @SerializedName("yunPid")
    private String yunPid;

    @SerializedName("token")
    private String token;

    /**
     * Gson builds this class through its default constructor, which runs this initializer. When
     * the key is missing, getVideoPid returns an empty string rather than null, but an explicit
     * JSON null in the response still replaces it with null.
     */
    @SerializedName("videoPid")
    private String videoPid = "";

    @Expose
    @SerializedName("courseListUrl")
    private String courseListUrl;

    @Expose
    @SerializedName("courseMiniImageUrl")
    private String courseMiniImageUrl;

    /**
     * The explicit 0 equals the default for an int, so a missing key and a key sent as 0 cannot be
     * told apart through getCourseNumberNow.
     */
    @SerializedName("courseNumberNow")
    private int courseNumberNow = 0;

    @SerializedName("courseUpdateText")
    private String courseUpdateText;

    /**
     * Gson reads the generic type from the field signature, so each JSON array entry becomes a
     * CourseCommentBean. A missing key leaves the list null rather than empty.
     */
    @SerializedName("commentList")
    private List<CourseCommentBean> commentList;

    @SerializedName("courseIntroduction")
    private List<CourseIntroduceTypeBean> courseIntroduction;

    /**
     * Bound to a JSON object, not an array, since the declared type is one
     * CourseDetailListWapperBean; a missing key leaves it null.
     */
    @SerializedName("stateBeanDetailList")
    private CourseDetailListWapperBean stateBeanDetailList;

    @SerializedName("lastPlayCourse")
    private String lastPlayCourse;

    /**
     * Starts as an empty string like videoPid, and a JSON null overwrites it the same way. The
     * other URL fields have no initializer and stay null until set.
     */
    @SerializedName("videoImageUrl")
    private String videoImageUrl = "";

    @SerializedName("courseMiniImageUrlNew")
    private String courseMiniImageUrlNew;

    /**
     * A plain int, so an absent key reads as 0 from getIfBuy. No constant or check in this class
     * limits which integers it may hold.
     */
    @SerializedName("ifBuy")
    private int ifBuy;

    /**
     * Price is held as a String, as is purchasedCount, so no numeric parsing or rounding happens
     * here.
     */
    @SerializedName("coursePrice")
    private String coursePrice;

    @SerializedName("purchasedCount")
    private String purchasedCount;

    @SerializedName("siftCommentCount")
    private int siftCommentCount;

    @SerializedName("audioUpdateInfo")
    private String audioUpdateInfo;

    @SerializedName("courseOutlineQrcode")
    private String courseOutlineQrcode;

    private String tipText;
    private String courseIntro;
    private int applyStatus;
    private String jinshujuUrl;
    private String courseTimeFrom;
    private String originalPrice;

    @SerializedName("windowText")
    private String windowText;

    @SerializedName("windowImageUrl")
    private String windowImageUrl;

    @SerializedName("guideUrl")
    private String guideUrl;

    @SerializedName("guideImageUrl")
    private String guideImageUrl;

    /**
     * Like ifBuy and applyStatus, an int with no range check here; any integer in the response is
     * stored as is.
     */
    @SerializedName("saleMode")
    private int saleMode;

    /**
     * Every getter has this shape. It takes one local copy of the static dispatcher, then a
     * conditional expression returns either the accessDispatch result, cast to the return type, or
     * the field.
     */
    public String getCoursePid() {
        // Reading the static once into a local means the null test and both later calls use the
        // same object, even if another thread replaces or clears $ddIncementalChange in between.
        // Rereading the static each time could pass the null test and then call a method on null.
        DDIncementalChange incementalChange = $ddIncementalChange;
        // The && short-circuits: with no dispatcher installed, isNeedPatch is never called and no
        // argument array is allocated. Getters pass an empty array because they take no arguments,
        // and the same integer constant goes to both isNeedPatch and accessDispatch, so the two
        // must be edited together.
        return incementalChange != null && incementalChange.isNeedPatch(this, -254626177, new Object[0]) ? (String) incementalChange.accessDispatch(this, -254626177) : this.coursePid;
    }

    /**
     * Setters mirror the getters, but the new value is used twice: it goes into the isNeedPatch
     * argument array, and it is passed again to accessDispatch.
     */
    public void setCoursePid(String coursePid) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1413360321, new Object[]{coursePid})) {
            // When the dispatcher takes the call, this code does not assign the field; whether
            // coursePid changes is then up to accessDispatch.
            incementalChange.accessDispatch(this, -1413360321, coursePid);
        } else {
            // Reached when no dispatcher is installed or isNeedPatch declines. A null argument is
            // stored as is, with no check.
            this.coursePid = coursePid;
        }
    }

    /**
     * If accessDispatch returns something other than a String, the cast throws ClassCastException
     * at this line rather than at the caller. A null return passes the cast and reaches the caller
     * as null.
     */
    public String getCourseTitle() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -734236782, new Object[0]) ? (String) incementalChange.accessDispatch(this, -734236782) : this.courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -888622708, new Object[]{courseTitle})) {
            incementalChange.accessDispatch(this, -888622708, courseTitle);
        } else {
            this.courseTitle = courseTitle;
        }
    }

    /**
     * The direct path returns the boxed field, so null stays null. Only the dispatched path goes
     * through the (Integer) cast, which also lets null through.
     */
    public Integer getCourseStudyCount() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -55622811, new Object[0]) ? (Integer) incementalChange.accessDispatch(this, -55622811) : this.courseStudyCount;
    }

    /**
     * Accepts null. On the direct path that null is stored and later handed back by
     * getCourseStudyCount.
     */
    public void setCourseStudyCount(Integer courseStudyCount) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1470039187, new Object[]{courseStudyCount})) {
            incementalChange.accessDispatch(this, -1470039187, courseStudyCount);
        } else {
            this.courseStudyCount = courseStudyCount;
        }
    }

    /**
     * Unlike the int getters further down, this cast targets Integer rather than Number. A
     * dispatched Long or Short would fail the cast instead of being converted.
     */
    public Integer getCourseNumber() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1826865704, new Object[0]) ? (Integer) incementalChange.accessDispatch(this, 1826865704) : this.courseNumber;
    }

    /**
     * Takes an Integer, so the value enters the argument array without boxing, and null can reach
     * both the dispatcher and the field.
     */
    public void setCourseNumber(Integer courseNumber) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1977429770, new Object[]{courseNumber})) {
            incementalChange.accessDispatch(this, 1977429770, courseNumber);
        } else {
            this.courseNumber = courseNumber;
        }
    }

    public String getCourseOutline() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1019152296, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1019152296) : this.courseOutline;
    }

    public void setCourseOutline(String courseOutline) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1883123914, new Object[]{courseOutline})) {
            incementalChange.accessDispatch(this, -1883123914, courseOutline);
        } else {
            this.courseOutline = courseOutline;
        }
    }

    public String getCourseHarvest() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1213558047, new Object[0]) ? (String) incementalChange.accessDispatch(this, -1213558047) : this.courseHarvest;
    }

    public void setCourseHarvest(String courseHarvest) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1917299485, new Object[]{courseHarvest})) {
            incementalChange.accessDispatch(this, 1917299485, courseHarvest);
        } else {
            this.courseHarvest = courseHarvest;
        }
    }

    public String getCourseMustKnow() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1402790324, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1402790324) : this.courseMustKnow;
    }

    public void setCourseMustKnow(String courseMustKnow) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 818640450, new Object[]{courseMustKnow})) {
            incementalChange.accessDispatch(this, 818640450, courseMustKnow);
        } else {
            this.courseMustKnow = courseMustKnow;
        }
    }

    public String getTellerIntroduction() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1850782315, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1850782315) : this.tellerIntroduction;
    }

    public void setTellerIntroduction(String tellerIntroduction) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1080600981, new Object[]{tellerIntroduction})) {
            incementalChange.accessDispatch(this, -1080600981, tellerIntroduction);
        } else {
            this.tellerIntroduction = tellerIntroduction;
        }
    }

    public String getTellerName() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1369162598, new Object[0]) ? (String) incementalChange.accessDispatch(this, -1369162598) : this.tellerName;
    }

    public void setTellerName(String tellerName) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1794318820, new Object[]{tellerName})) {
            incementalChange.accessDispatch(this, -1794318820, tellerName);
        } else {
            this.tellerName = tellerName;
        }
    }

    public String getTellerSubhead() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -2146545651, new Object[0]) ? (String) incementalChange.accessDispatch(this, -2146545651) : this.tellerSubhead;
    }

    public void setTellerSubhead(String tellerSubhead) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1235512463, new Object[]{tellerSubhead})) {
            incementalChange.accessDispatch(this, -1235512463, tellerSubhead);
        } else {
            this.tellerSubhead = tellerSubhead;
        }
    }

    public String getCourseCoverUrl() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1071229488, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1071229488) : this.courseCoverUrl;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -869810874, new Object[]{courseCoverUrl})) {
            incementalChange.accessDispatch(this, -869810874, courseCoverUrl);
        } else {
            this.courseCoverUrl = courseCoverUrl;
        }
    }

    public String getCourseSubhead() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1830200694, new Object[0]) ? (String) incementalChange.accessDispatch(this, -1830200694) : this.courseSubhead;
    }

    public void setCourseSubhead(String courseSubhead) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -18753388, new Object[]{courseSubhead})) {
            incementalChange.accessDispatch(this, -18753388, courseSubhead);
        } else {
            this.courseSubhead = courseSubhead;
        }
    }

    /**
     * Video and audio update text are separate fields with separate accessors; nothing here
     * derives one from the other.
     */
    public String getVideoUpdateInfo() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -456150339, new Object[0]) ? (String) incementalChange.accessDispatch(this, -456150339) : this.videoUpdateInfo;
    }

    public void setVideoUpdateInfo(String videoUpdateInfo) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1867413953, new Object[]{videoUpdateInfo})) {
            incementalChange.accessDispatch(this, 1867413953, videoUpdateInfo);
        } else {
            this.videoUpdateInfo = videoUpdateInfo;
        }
    }

    public String getCourseTime() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1844891707, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1844891707) : this.courseTime;
    }

    public void setCourseTime(String courseTime) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -942883173, new Object[]{courseTime})) {
            incementalChange.accessDispatch(this, -942883173, courseTime);
        } else {
            this.courseTime = courseTime;
        }
    }

    public String getLiveText() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -928509782, new Object[0]) ? (String) incementalChange.accessDispatch(this, -928509782) : this.liveText;
    }

    public void setLiveText(String liveText) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -684237044, new Object[]{liveText})) {
            incementalChange.accessDispatch(this, -684237044, liveText);
        } else {
            this.liveText = liveText;
        }
    }

    public String getCountDown() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -682765762, new Object[0]) ? (String) incementalChange.accessDispatch(this, -682765762) : this.countDown;
    }

    public void setCountDown(String countDown) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1800785568, new Object[]{countDown})) {
            incementalChange.accessDispatch(this, -1800785568, countDown);
        } else {
            this.countDown = countDown;
        }
    }

    public String getYunPid() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1252718582, new Object[0]) ? (String) incementalChange.accessDispatch(this, -1252718582) : this.yunPid;
    }

    public void setYunPid(String yunPid) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1795823956, new Object[]{yunPid})) {
            incementalChange.accessDispatch(this, -1795823956, yunPid);
        } else {
            this.yunPid = yunPid;
        }
    }

    public String getToken() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1517115754, new Object[0]) ? (String) incementalChange.accessDispatch(this, -1517115754) : this.token;
    }

    public void setToken(String token) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1181040120, new Object[]{token})) {
            incementalChange.accessDispatch(this, -1181040120, token);
        } else {
            this.token = token;
        }
    }

    /**
     * With the initializer on the field, the direct path returns "" for a new instance whose
     * setter was never called, not null.
     */
    public String getVideoPid() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -507014605, new Object[0]) ? (String) incementalChange.accessDispatch(this, -507014605) : this.videoPid;
    }

    public void setVideoPid(String videoPid) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -502788445, new Object[]{videoPid})) {
            incementalChange.accessDispatch(this, -502788445, videoPid);
        } else {
            this.videoPid = videoPid;
        }
    }

    public String getCourseListUrl() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 7836505, new Object[0]) ? (String) incementalChange.accessDispatch(this, 7836505) : this.courseListUrl;
    }

    public void setCourseListUrl(String courseListUrl) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1125824933, new Object[]{courseListUrl})) {
            incementalChange.accessDispatch(this, 1125824933, courseListUrl);
        } else {
            this.courseListUrl = courseListUrl;
        }
    }

    public String getCourseMiniImageUrl() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -500980931, new Object[0]) ? (String) incementalChange.accessDispatch(this, -500980931) : this.courseMiniImageUrl;
    }

    public void setCourseMiniImageUrl(String courseMiniImageUrl) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -970817575, new Object[]{courseMiniImageUrl})) {
            incementalChange.accessDispatch(this, -970817575, courseMiniImageUrl);
        } else {
            this.courseMiniImageUrl = courseMiniImageUrl;
        }
    }

    /**
     * Int getters cast the dispatched value to Number and call intValue, so any Number works. A
     * Long 7 gives 7, and a Double 3.9 gives 3 because intValue on a Double truncates toward zero.
     * A null return throws NullPointerException when intValue is called.
     */
    public int getCourseNumberNow() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1542492874, new Object[0]) ? ((Number) incementalChange.accessDispatch(this, -1542492874)).intValue() : this.courseNumberNow;
    }

    /**
     * Int setters box the value with Integer.valueOf because it travels to the dispatcher as an
     * object. setCourseNumberNow(12) passes Integer 12 in the array and again as the forwarded
     * argument.
     */
    public void setCourseNumberNow(int courseNumberNow) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1479662892, new Object[]{Integer.valueOf(courseNumberNow)})) {
            incementalChange.accessDispatch(this, 1479662892, Integer.valueOf(courseNumberNow));
        } else {
            this.courseNumberNow = courseNumberNow;
        }
    }

    public String getCourseUpdateText() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 246158802, new Object[0]) ? (String) incementalChange.accessDispatch(this, 246158802) : this.courseUpdateText;
    }

    public void setCourseUpdateText(String courseUpdateText) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 51983076, new Object[]{courseUpdateText})) {
            incementalChange.accessDispatch(this, 51983076, courseUpdateText);
        } else {
            this.courseUpdateText = courseUpdateText;
        }
    }

    /**
     * The dispatched result is cast to the raw List type, so its element type is not checked. A
     * list of other objects would pass here and fail only when an element is used as a
     * CourseCommentBean.
     */
    public List<CourseCommentBean> getCommentList() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 94354713, new Object[0]) ? (List) incementalChange.accessDispatch(this, 94354713) : this.commentList;
    }

    /**
     * On the direct path the caller's list reference itself is stored. Later changes the caller
     * makes to that list show through getCommentList, and changes made through the returned list
     * show to the caller.
     */
    public void setCommentList(List<CourseCommentBean> commentList) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1720659411, new Object[]{commentList})) {
            incementalChange.accessDispatch(this, 1720659411, commentList);
        } else {
            this.commentList = commentList;
        }
    }

    /**
     * Uses the same raw List cast as getCommentList. A null field from a missing key is returned
     * as null, so callers that iterate need their own null check.
     */
    public List<CourseIntroduceTypeBean> getCourseIntroduction() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1958670539, new Object[0]) ? (List) incementalChange.accessDispatch(this, -1958670539) : this.courseIntroduction;
    }

    public void setCourseIntroduction(List<CourseIntroduceTypeBean> courseIntroduction) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1327296975, new Object[]{courseIntroduction})) {
            incementalChange.accessDispatch(this, 1327296975, courseIntroduction);
        } else {
            this.courseIntroduction = courseIntroduction;
        }
    }

    /**
     * The cast names the concrete bean type, so a dispatched value of any other class throws
     * ClassCastException here.
     */
    public CourseDetailListWapperBean getStateBeanDetailList() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -2044872967, new Object[0]) ? (CourseDetailListWapperBean) incementalChange.accessDispatch(this, -2044872967) : this.stateBeanDetailList;
    }

    public void setStateBeanDetailList(CourseDetailListWapperBean stateBeanDetailList) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1128778233, new Object[]{stateBeanDetailList})) {
            incementalChange.accessDispatch(this, 1128778233, stateBeanDetailList);
        } else {
            this.stateBeanDetailList = stateBeanDetailList;
        }
    }

    public String getLastPlayCourse() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1601672510, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1601672510) : this.lastPlayCourse;
    }

    public void setLastPlayCourse(String lastPlayCourse) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1605946376, new Object[]{lastPlayCourse})) {
            incementalChange.accessDispatch(this, -1605946376, lastPlayCourse);
        } else {
            this.lastPlayCourse = lastPlayCourse;
        }
    }

    public String getVideoImageUrl() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1605609632, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1605609632) : this.videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -882815682, new Object[]{videoImageUrl})) {
            incementalChange.accessDispatch(this, -882815682, videoImageUrl);
        } else {
            this.videoImageUrl = videoImageUrl;
        }
    }

    public String getCourseMiniImageUrlNew() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1216471733, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1216471733) : this.courseMiniImageUrlNew;
    }

    public void setCourseMiniImageUrlNew(String courseMiniImageUrlNew) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 504734153, new Object[]{courseMiniImageUrlNew})) {
            incementalChange.accessDispatch(this, 504734153, courseMiniImageUrlNew);
        } else {
            this.courseMiniImageUrlNew = courseMiniImageUrlNew;
        }
    }

    /**
     * Returns the raw int with no mapping of values to meanings, so 0 covers both an explicit 0
     * and a missing key.
     */
    public int getIfBuy() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1527266963, new Object[0]) ? ((Number) incementalChange.accessDispatch(this, -1527266963)).intValue() : this.ifBuy;
    }

    /**
     * When the dispatcher declines, the int is stored without boxing. Because of the
     * short-circuit, Integer.valueOf runs only when a dispatcher is installed.
     */
    public void setIfBuy(int ifBuy) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 673525461, new Object[]{Integer.valueOf(ifBuy)})) {
            incementalChange.accessDispatch(this, 673525461, Integer.valueOf(ifBuy));
        } else {
            this.ifBuy = ifBuy;
        }
    }

    public String getCoursePrice() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 45764929, new Object[0]) ? (String) incementalChange.accessDispatch(this, 45764929) : this.coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1816593853, new Object[]{coursePrice})) {
            incementalChange.accessDispatch(this, 1816593853, coursePrice);
        } else {
            this.coursePrice = coursePrice;
        }
    }

    public String getPurchasedCount() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1714126857, new Object[0]) ? (String) incementalChange.accessDispatch(this, -1714126857) : this.purchasedCount;
    }

    public void setPurchasedCount(String purchasedCount) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1316511649, new Object[]{purchasedCount})) {
            incementalChange.accessDispatch(this, -1316511649, purchasedCount);
        } else {
            this.purchasedCount = purchasedCount;
        }
    }

    /**
     * A count held as an int, while purchasedCount is a String; nothing here relates the two.
     */
    public int getSiftCommentCount() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 714520740, new Object[0]) ? ((Number) incementalChange.accessDispatch(this, 714520740)).intValue() : this.siftCommentCount;
    }

    public void setSiftCommentCount(int siftCommentCount) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -128744730, new Object[]{Integer.valueOf(siftCommentCount)})) {
            incementalChange.accessDispatch(this, -128744730, Integer.valueOf(siftCommentCount));
        } else {
            this.siftCommentCount = siftCommentCount;
        }
    }

    public String getAudioUpdateInfo() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 623378434, new Object[0]) ? (String) incementalChange.accessDispatch(this, 623378434) : this.audioUpdateInfo;
    }

    public void setAudioUpdateInfo(String audioUpdateInfo) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 973067548, new Object[]{audioUpdateInfo})) {
            incementalChange.accessDispatch(this, 973067548, audioUpdateInfo);
        } else {
            this.audioUpdateInfo = audioUpdateInfo;
        }
    }

    public String getCourseOutlineQrcode() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -322301574, new Object[0]) ? (String) incementalChange.accessDispatch(this, -322301574) : this.courseOutlineQrcode;
    }

    public void setCourseOutlineQrcode(String courseOutlineQrcode) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1951242404, new Object[]{courseOutlineQrcode})) {
            incementalChange.accessDispatch(this, 1951242404, courseOutlineQrcode);
        } else {
            this.courseOutlineQrcode = courseOutlineQrcode;
        }
    }

    /**
     * tipText has no JSON annotation, yet its accessors follow the same dispatch path as the
     * annotated fields, since the annotations affect only Gson.
     */
    public String getTipText() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -75451897, new Object[0]) ? (String) incementalChange.accessDispatch(this, -75451897) : this.tipText;
    }

    public void setTipText(String tipText) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 2073630647, new Object[]{tipText})) {
            incementalChange.accessDispatch(this, 2073630647, tipText);
        } else {
            this.tipText = tipText;
        }
    }

    public String getCourseIntro() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1396326398, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1396326398) : this.courseIntro;
    }

    public void setCourseIntro(String courseIntro) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 734326432, new Object[]{courseIntro})) {
            incementalChange.accessDispatch(this, 734326432, courseIntro);
        } else {
            this.courseIntro = courseIntro;
        }
    }

    /**
     * Same Number-to-int path as getCourseNumberNow: a dispatched Short 2 comes back as 2, and a
     * null return throws NullPointerException.
     */
    public int getApplyStatus() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1064454980, new Object[0]) ? ((Number) incementalChange.accessDispatch(this, 1064454980)).intValue() : this.applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1389635294, new Object[]{Integer.valueOf(applyStatus)})) {
            incementalChange.accessDispatch(this, 1389635294, Integer.valueOf(applyStatus));
        } else {
            this.applyStatus = applyStatus;
        }
    }

    public String getJinshujuUrl() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1302818596, new Object[0]) ? (String) incementalChange.accessDispatch(this, -1302818596) : this.jinshujuUrl;
    }

    public void setJinshujuUrl(String jinshujuUrl) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1334789758, new Object[]{jinshujuUrl})) {
            incementalChange.accessDispatch(this, -1334789758, jinshujuUrl);
        } else {
            this.jinshujuUrl = jinshujuUrl;
        }
    }

    public String getCourseTimeFrom() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -784796239, new Object[0]) ? (String) incementalChange.accessDispatch(this, -784796239) : this.courseTimeFrom;
    }

    public void setCourseTimeFrom(String courseTimeFrom) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 1722933733, new Object[]{courseTimeFrom})) {
            incementalChange.accessDispatch(this, 1722933733, courseTimeFrom);
        } else {
            this.courseTimeFrom = courseTimeFrom;
        }
    }

    /**
     * Kept apart from coursePrice as its own String; nothing in this class compares or formats the
     * two.
     */
    public String getOriginalPrice() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1238998519, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1238998519) : this.originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 637141703, new Object[]{originalPrice})) {
            incementalChange.accessDispatch(this, 637141703, originalPrice);
        } else {
            this.originalPrice = originalPrice;
        }
    }

    /**
     * windowText and windowImageUrl are set and read independently, so one can be present while
     * the other is null.
     */
    public String getWindowText() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 493987750, new Object[0]) ? (String) incementalChange.accessDispatch(this, 493987750) : this.windowText;
    }

    public void setWindowText(String windowText) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, 128767120, new Object[]{windowText})) {
            incementalChange.accessDispatch(this, 128767120, windowText);
        } else {
            this.windowText = windowText;
        }
    }

    public String getWindowImageUrl() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1591149599, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1591149599) : this.windowImageUrl;
    }

    public void setWindowImageUrl(String windowImageUrl) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1932156617, new Object[]{windowImageUrl})) {
            incementalChange.accessDispatch(this, -1932156617, windowImageUrl);
        } else {
            this.windowImageUrl = windowImageUrl;
        }
    }

    /**
     * The guide accessors list the image URL first, the reverse of the field order. Member order
     * has no effect on Gson, and each accessor identifies itself to the dispatcher only through
     * its integer constant.
     */
    public String getGuideImageUrl() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1044233663, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1044233663) : this.guideImageUrl;
    }

    public void setGuideImageUrl(String guideImageUrl) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1105601537, new Object[]{guideImageUrl})) {
            incementalChange.accessDispatch(this, -1105601537, guideImageUrl);
        } else {
            this.guideImageUrl = guideImageUrl;
        }
    }

    public String getGuideUrl() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, 1857194064, new Object[0]) ? (String) incementalChange.accessDispatch(this, 1857194064) : this.guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -226763738, new Object[]{guideUrl})) {
            incementalChange.accessDispatch(this, -226763738, guideUrl);
        } else {
            this.guideUrl = guideUrl;
        }
    }

    /**
     * The last int getter; it narrows a dispatched Number through intValue the same way as the
     * others.
     */
    public int getSaleMode() {
        DDIncementalChange incementalChange = $ddIncementalChange;
        return incementalChange != null && incementalChange.isNeedPatch(this, -1388661638, new Object[0]) ? ((Number) incementalChange.accessDispatch(this, -1388661638)).intValue() : this.saleMode;
    }

    /**
     * Like every setter here it returns nothing, so a caller cannot tell whether the value was
     * stored in saleMode or handled by the dispatcher.
     */
    public void setSaleMode(int saleMode) {
        DDIncementalChange incementalChange = $ddIncementalChange;
        if (incementalChange != null && incementalChange.isNeedPatch(this, -1930250800, new Object[]{Integer.valueOf(saleMode)})) {
            incementalChange.accessDispatch(this, -1930250800, Integer.valueOf(saleMode));
        } else {
            // Plain assignment with no range check; any int, negative values included, is kept as
            // given.
            this.saleMode = saleMode;
        }
    }
}
