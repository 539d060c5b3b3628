/*
 * Holds the data of one live course session as a Gson-mapped bean, with each field bound through
 * @SerializedName to a JSON key of the same spelling. Every field except userType has a getter and
 * setter pair. Integer codes for end type, room status and user type are given as constants. Every
 * accessor first consults the static dispatcher; when it claims the call, the getter returns the
 * dispatcher's result and the setter returns without assigning.
 */
package com.quarizo.livepanel.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class LiveCourseBean extends BaseBean {
    /**
     * Static hook shared by all instances: when it is set and isNeedPatch accepts a method's key
     * and arguments, accessDispatch supplies the result or does the work, and the method's own
     * body is skipped.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Codes for endType, 0 to 5; the field defaults to ENDTYPE_ANDROID (4), and setEndType stores
     * any int without checking it against this range.
     */
    public static final int ENDTYPE_PC_HTML = 0;
    public static final int ENDTYPE_PC_CLIENT = 1;
    public static final int ENDTYPE_H5 = 2;
    public static final int ENDTYPE_IOS = 3;
    public static final int ENDTYPE_ANDROID = 4;
    public static final int ENDTYPE_MAC_CLIENT = 5;

    /**
     * Codes for roomStatus, 0 to 3, with ROOM_STATUS_WAITING (0) as the field's initial value.
     */
    public static final int ROOM_STATUS_WAITING = 0;
    public static final int ROOM_STATUS_STARTING = 1;
    public static final int ROOM_STATUS_END = 2;
    public static final int ROOM_STATUS_TECH_LEAVE_MOMENT = 3;

    /**
     * Codes for userType, 0 to 3; userType starts as USER_TYPE_STUDENT (0) and has no accessor in
     * this class.
     */
    public static final int USER_TYPE_STUDENT = 0;
    public static final int USER_TYPE_TECHER = 1;
    public static final int USER_TYPE_ASSISTANT = 2;
    public static final int USER_TYPE_VISITOR = 3;

    /**
     * When Gson builds the bean through its implicit no-argument constructor, a key missing from
     * the JSON leaves the initializer value, so a missing countdown stays 0 and a missing
     * inviteCode stays "".
     */
    @SerializedName("countdown")
    private long countdown = 0;

    @SerializedName("groupId")
    private int groupId = 0;

    @SerializedName("roomStatus")
    private int roomStatus = ROOM_STATUS_WAITING;

    @SerializedName("inviteCode")
    private String inviteCode = "";

    @SerializedName("nickName")
    private String nickName = "";

    @SerializedName("avatar")
    private String avatar = "";

    @SerializedName("pptDefaultImg")
    private String pptDefaultImg = "";

    @SerializedName("techDefaultImg")
    private String techDefaultImg = "";

    @SerializedName("sign")
    private String sign = "";

    @SerializedName("userNumber")
    private String userNumber = "";

    /**
     * coursePid, videoPid and courseTitle have no initializer, so unlike the other string fields
     * they are null whenever no value was set.
     */
    @SerializedName("coursePid")
    private String coursePid;

    @SerializedName("userPid")
    private String userPid = "";

    @SerializedName("endType")
    private int endType = ENDTYPE_ANDROID;

    @SerializedName("userType")
    private int userType = USER_TYPE_STUDENT;

    @SerializedName("roomId")
    private String roomId = "";

    @SerializedName("videoPid")
    private String videoPid;

    @SerializedName("courseTitle")
    private String courseTitle;

    @SerializedName("videoTitle")
    private String videoTitle = "";

    /**
     * Held as an int rather than a boolean, so getHasSigned returns whatever number was stored, 0
     * when nothing was.
     */
    @SerializedName("hasSigned")
    private int hasSigned;

    /**
     * These last three fields are public, so code can read or write them directly and so bypass
     * the dispatcher check in their accessors.
     */
    @SerializedName("classType")
    public int classType = 0;

    @SerializedName("screenRatio")
    public int screenRatio = 0;

    @SerializedName("livePattern")
    public int livePattern = 0;

    public String getInviteCode() {
        // In the dispatcher branch the returned Object is cast to String, so the dispatcher has to
        // return a String or null here, or a ClassCastException follows.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1528586733, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1528586733);
        }
        return inviteCode;
    }

    /**
     * Returns right after dispatch so the field keeps its old value; there is no null check, so
     * passing null replaces the "" default.
     */
    public void setInviteCode(String inviteCode) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2136564521, new Object[]{inviteCode})) {
            $ddIncementalChange.accessDispatch(this, 2136564521, inviteCode);
            return;
        }
        this.inviteCode = inviteCode;
    }

    /**
     * As with every getter here, the dispatcher is checked on each call, so the result can differ
     * from the field once the dispatcher is set even if the field never changed.
     */
    public String getNickName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -902037643, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -902037643);
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 136399265, new Object[]{nickName})) {
            $ddIncementalChange.accessDispatch(this, 136399265, nickName);
            return;
        }
        this.nickName = nickName;
    }

    public String getAvatar() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 454844938, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 454844938);
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -400962388, new Object[]{avatar})) {
            $ddIncementalChange.accessDispatch(this, -400962388, avatar);
            return;
        }
        this.avatar = avatar;
    }

    public String getPptDefaultImg() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -283094183, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -283094183);
        }
        return pptDefaultImg;
    }

    public void setPptDefaultImg(String pptDefaultImg) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 696908197, new Object[]{pptDefaultImg})) {
            $ddIncementalChange.accessDispatch(this, 696908197, pptDefaultImg);
            return;
        }
        this.pptDefaultImg = pptDefaultImg;
    }

    /**
     * Returns "" until a setter or deserialization stores something else.
     */
    public String getTechDefaultImg() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 571314635, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 571314635);
        }
        return techDefaultImg;
    }

    public void setTechDefaultImg(String techDefaultImg) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 812697867, new Object[]{techDefaultImg})) {
            $ddIncementalChange.accessDispatch(this, 812697867, techDefaultImg);
            return;
        }
        this.techDefaultImg = techDefaultImg;
    }

    public String getUserNumber() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1328456113, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1328456113);
        }
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -532417785, new Object[]{userNumber})) {
            $ddIncementalChange.accessDispatch(this, -532417785, userNumber);
            return;
        }
        this.userNumber = userNumber;
    }

    /**
     * Numeric getters unbox the dispatcher's result through Number.intValue(), so any Number
     * subtype is accepted and, for example, a Long is narrowed to int.
     */
    public int getRoomStatus() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 790241181, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 790241181)).intValue();
        }
        return roomStatus;
    }

    /**
     * The int is boxed with new Integer to fit the Object[] passed to both isNeedPatch and
     * accessDispatch; any value is stored, not only the codes 0 to 3.
     */
    public void setRoomStatus(int roomStatus) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -352263667, new Object[]{new Integer(roomStatus)})) {
            $ddIncementalChange.accessDispatch(this, -352263667, new Integer(roomStatus));
            return;
        }
        this.roomStatus = roomStatus;
    }

    public String getCoursePid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -254626177, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -254626177);
        }
        // May return null, since coursePid has no initializer.
        return coursePid;
    }

    public void setCoursePid(String coursePid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1413360321, new Object[]{coursePid})) {
            $ddIncementalChange.accessDispatch(this, -1413360321, coursePid);
            return;
        }
        this.coursePid = coursePid;
    }

    public String getVideoPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -507014605, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -507014605);
        }
        return videoPid;
    }

    public void setVideoPid(String videoPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -502788445, new Object[]{videoPid})) {
            $ddIncementalChange.accessDispatch(this, -502788445, videoPid);
            return;
        }
        this.videoPid = videoPid;
    }

    public String getCourseTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -734236782, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -734236782);
        }
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -888622708, new Object[]{courseTitle})) {
            $ddIncementalChange.accessDispatch(this, -888622708, courseTitle);
            return;
        }
        this.courseTitle = courseTitle;
    }

    public int getHasSigned() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1409402854, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1409402854)).intValue();
        }
        return hasSigned;
    }

    /**
     * Same boxing as the other int setters: setHasSigned(1) passes Integer 1 to isNeedPatch, and
     * if that returns false, hasSigned becomes 1.
     */
    public void setHasSigned(int hasSigned) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1681938488, new Object[]{new Integer(hasSigned)})) {
            $ddIncementalChange.accessDispatch(this, -1681938488, new Integer(hasSigned));
            return;
        }
        this.hasSigned = hasSigned;
    }

    /**
     * countdown is a long, so this getter uses longValue(); an Integer from the dispatcher widens
     * without loss.
     */
    public long getCountdown() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -668592522, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -668592522)).longValue();
        }
        return countdown;
    }

    public void setCountdown(long countdown) {
        // Boxed with new Long because the primitive cannot go into the Object[] directly.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -191653746, new Object[]{new Long(countdown)})) {
            $ddIncementalChange.accessDispatch(this, -191653746, new Long(countdown));
            return;
        }
        this.countdown = countdown;
    }

    public int getEndType() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1439895417, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 1439895417)).intValue();
        }
        return endType;
    }

    /**
     * Stores the code as given: setEndType(3) records ENDTYPE_IOS, and 7 is kept although no
     * constant names it.
     */
    public void setEndType(int endType) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1697099959, new Object[]{new Integer(endType)})) {
            $ddIncementalChange.accessDispatch(this, -1697099959, new Integer(endType));
            return;
        }
        this.endType = endType;
    }

    public int getGroupId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -184116674, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -184116674)).intValue();
        }
        return groupId;
    }

    /**
     * groupId is a plain int, so 0 is both its initial value and what the getter returns when none
     * was set.
     */
    public void setGroupId(int groupId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -501867228, new Object[]{new Integer(groupId)})) {
            $ddIncementalChange.accessDispatch(this, -501867228, new Integer(groupId));
            return;
        }
        this.groupId = groupId;
    }

    /**
     * roomId is a String while groupId is an int; they start as "" and 0.
     */
    public String getRoomId() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -483396563, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -483396563);
        }
        return roomId;
    }

    public void setRoomId(String roomId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 578322153, new Object[]{roomId})) {
            $ddIncementalChange.accessDispatch(this, 578322153, roomId);
            return;
        }
        this.roomId = roomId;
    }

    public String getUserPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 627734447, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 627734447);
        }
        return userPid;
    }

    /**
     * userPid starts as "" rather than null, so it stays non-null unless setUserPid(null) is
     * called.
     */
    public void setUserPid(String userPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1897396465, new Object[]{userPid})) {
            $ddIncementalChange.accessDispatch(this, -1897396465, userPid);
            return;
        }
        this.userPid = userPid;
    }

    /**
     * Returns the stored text unchanged; nothing in this class builds or checks it.
     */
    public String getSign() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -292432218, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -292432218);
        }
        return sign;
    }

    public void setSign(String sign) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2015903376, new Object[]{sign})) {
            $ddIncementalChange.accessDispatch(this, 2015903376, sign);
            return;
        }
        this.sign = sign;
    }

    /**
     * Unlike getCourseTitle, this returns "" rather than null when no title was set.
     */
    public String getVideoTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1533619782, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1533619782);
        }
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2002378256, new Object[]{videoTitle})) {
            $ddIncementalChange.accessDispatch(this, -2002378256, videoTitle);
            return;
        }
        this.videoTitle = videoTitle;
    }

    /**
     * Goes through the dispatcher check, unlike a direct read of the public classType field.
     */
    public int getClassType() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -690440042, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -690440042)).intValue();
        }
        return classType;
    }

    /**
     * Writes the public field through the same dispatch check, which direct assignment elsewhere
     * skips.
     */
    public void setClassType(int classType) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -868927796, new Object[]{new Integer(classType)})) {
            $ddIncementalChange.accessDispatch(this, -868927796, new Integer(classType));
            return;
        }
        this.classType = classType;
    }

    public int getScreenRatio() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 467583427, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 467583427)).intValue();
        }
        return screenRatio;
    }

    /**
     * Any int is stored; a bean never given a screenRatio reports 0.
     */
    public void setScreenRatio(int screenRatio) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 66486335, new Object[]{new Integer(screenRatio)})) {
            $ddIncementalChange.accessDispatch(this, 66486335, new Integer(screenRatio));
            return;
        }
        this.screenRatio = screenRatio;
    }

    /**
     * Returns 0 unless the JSON or setLivePattern supplied another value.
     */
    public int getLivePattern() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1782408520, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, 1782408520)).intValue();
        }
        return livePattern;
    }

    /**
     * Like the other setters, it returns before assigning when the dispatcher takes the call, so
     * the field changes only on the normal path.
     */
    public void setLivePattern(int livePattern) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2123608742, new Object[]{new Integer(livePattern)})) {
            $ddIncementalChange.accessDispatch(this, -2123608742, new Integer(livePattern));
            return;
        }
        this.livePattern = livePattern;
    }
}
