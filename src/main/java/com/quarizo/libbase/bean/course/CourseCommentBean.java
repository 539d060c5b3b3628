/*
 * Holds one course comment as decoded from JSON, plus a local isExpand flag, and exposes each
 * value through a getter and setter pair. Every accessor first asks the static $ddIncementalChange
 * dispatcher whether this call should be redirected; only when that dispatcher is null or declines
 * does the plain field read or write run. Fields therefore act as ordinary bean state unless a
 * dispatcher has been installed, in which case the dispatcher decides both the returned value and
 * whether the field changes.
 */
package com.quarizo.libbase.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CourseCommentBean extends BaseBean {
    /**
     * Shared by every instance and every accessor; it is never set here, so while it stays null
     * all getters and setters fall straight through to their fields.
     */
    static DDIncementalChange $ddIncementalChange;

    @Expose
    @SerializedName("userPid")
    private String userPid;

    @Expose
    @SerializedName("userHeadUrl")
    private String userHeadUrl;

    @Expose
    @SerializedName("nickName")
    private String nickName;

    @Expose
    @SerializedName("commentPid")
    private String commentPid;

    @Expose
    @SerializedName("commentContent")
    private String commentContent;

    @Expose
    @SerializedName("commentCreateTime")
    private String commentCreateTime;

    @Expose
    @SerializedName("commentReply")
    private String commentReply;

    @Expose
    @SerializedName("commentReplyTime")
    private String commentReplyTime;

    /**
     * Boxed Integer rather than int, so an absent JSON value leaves it null and callers that unbox
     * it must check first.
     */
    @Expose
    @SerializedName("praiseStatus")
    private Integer praiseStatus;

    @Expose
    @SerializedName("praiseCount")
    private Integer praiseCount;

    @Expose
    @SerializedName("audioTitle")
    private String audioTitle;

    @SerializedName("id")
    public String id = "";

    /**
     * Starts as the string "0", not an empty string, so a missing key still yields that value when
     * the object is created through its constructor.
     */
    @SerializedName("status")
    public String status = "0";

    @SerializedName("coursePid")
    public String coursePid = "";

    @SerializedName("type")
    public String type = "";

    /**
     * Same two-step pattern as every accessor below: ask the dispatcher, then either delegate or
     * touch the field.
     */
    public boolean isExpand() {
        // Short-circuit matters: the null test must come first, or isNeedPatch would be called on
        // a null reference.
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -1585151249, new Object[0])) {
            return isExpand;
        }
        // The dispatcher's Object result is cast back to boolean, so it must return a Boolean for
        // this key or the unboxing cast fails.
        return (boolean) $ddIncementalChange.accessDispatch(this, -1585151249);
    }

    /**
     * The argument is boxed and placed in an Object array because isNeedPatch and accessDispatch
     * take untyped arguments.
     */
    public void setExpand(boolean isExpand) {
        // When the dispatcher takes the call, the field is not written here at all; any update is
        // up to accessDispatch.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1397992209, new Object[]{new Boolean(isExpand)})) {
            $ddIncementalChange.accessDispatch(this, 1397992209, new Boolean(isExpand));
        } else {
            this.isExpand = isExpand;
        }
    }

    /**
     * Declared after the accessors that use it, which Java allows for instance fields; it defaults
     * to false for every new object.
     */
    @SerializedName("isExpand")
    private boolean isExpand = false;

    /**
     * Returns the stored value as is, which is null if the JSON had no userPid and no setter was
     * called.
     */
    public String getUserPid() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, 627734447, new Object[0])) {
            return userPid;
        }
        return (String) $ddIncementalChange.accessDispatch(this, 627734447);
    }

    public void setUserPid(String userPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1897396465, new Object[]{userPid})) {
            $ddIncementalChange.accessDispatch(this, -1897396465, userPid);
        } else {
            this.userPid = userPid;
        }
    }

    public String getUserHeadUrl() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -1491717173, new Object[0])) {
            return userHeadUrl;
        }
        return (String) $ddIncementalChange.accessDispatch(this, -1491717173);
    }

    public void setUserHeadUrl(String userHeadUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1399288947, new Object[]{userHeadUrl})) {
            $ddIncementalChange.accessDispatch(this, 1399288947, userHeadUrl);
        } else {
            this.userHeadUrl = userHeadUrl;
        }
    }

    public String getNickName() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -902037643, new Object[0])) {
            return nickName;
        }
        return (String) $ddIncementalChange.accessDispatch(this, -902037643);
    }

    public void setNickName(String nickName) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 136399265, new Object[]{nickName})) {
            $ddIncementalChange.accessDispatch(this, 136399265, nickName);
        } else {
            this.nickName = nickName;
        }
    }

    public String getCommentPid() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -1741810281, new Object[0])) {
            return commentPid;
        }
        return (String) $ddIncementalChange.accessDispatch(this, -1741810281);
    }

    public void setCommentPid(String commentPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -461495105, new Object[]{commentPid})) {
            $ddIncementalChange.accessDispatch(this, -461495105, commentPid);
        } else {
            this.commentPid = commentPid;
        }
    }

    public String getCommentContent() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, 1630308073, new Object[0])) {
            return commentContent;
        }
        return (String) $ddIncementalChange.accessDispatch(this, 1630308073);
    }

    public void setCommentContent(String commentContent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -718243923, new Object[]{commentContent})) {
            $ddIncementalChange.accessDispatch(this, -718243923, commentContent);
        } else {
            this.commentContent = commentContent;
        }
    }

    public String getCommentCreateTime() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, 1477306695, new Object[0])) {
            return commentCreateTime;
        }
        return (String) $ddIncementalChange.accessDispatch(this, 1477306695);
    }

    public void setCommentCreateTime(String commentCreateTime) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1490139273, new Object[]{commentCreateTime})) {
            $ddIncementalChange.accessDispatch(this, -1490139273, commentCreateTime);
        } else {
            this.commentCreateTime = commentCreateTime;
        }
    }

    public String getCommentReply() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -1875581096, new Object[0])) {
            return commentReply;
        }
        return (String) $ddIncementalChange.accessDispatch(this, -1875581096);
    }

    public void setCommentReply(String commentReply) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 117864478, new Object[]{commentReply})) {
            $ddIncementalChange.accessDispatch(this, 117864478, commentReply);
        } else {
            this.commentReply = commentReply;
        }
    }

    public String getCommentReplyTime() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -2144248053, new Object[0])) {
            return commentReplyTime;
        }
        return (String) $ddIncementalChange.accessDispatch(this, -2144248053);
    }

    public void setCommentReplyTime(String commentReplyTime) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1036185397, new Object[]{commentReplyTime})) {
            $ddIncementalChange.accessDispatch(this, -1036185397, commentReplyTime);
        } else {
            this.commentReplyTime = commentReplyTime;
        }
    }

    /**
     * Each method passes its own fixed integer key to both isNeedPatch and accessDispatch, so a
     * getter and its setter are told apart by key alone.
     */
    public Integer getPraiseStatus() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, 1532494834, new Object[0])) {
            return praiseStatus;
        }
        return (Integer) $ddIncementalChange.accessDispatch(this, 1532494834);
    }

    /**
     * A null argument is accepted and stored, clearing the value rather than being rejected.
     */
    public void setPraiseStatus(Integer praiseStatus) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1441867392, new Object[]{praiseStatus})) {
            $ddIncementalChange.accessDispatch(this, 1441867392, praiseStatus);
        } else {
            this.praiseStatus = praiseStatus;
        }
    }

    /**
     * Like praiseStatus, this may return null, so code doing arithmetic on it must guard before
     * unboxing.
     */
    public Integer getPraiseCount() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -798794773, new Object[0])) {
            return praiseCount;
        }
        return (Integer) $ddIncementalChange.accessDispatch(this, -798794773);
    }

    /**
     * The dispatcher receives the same boxed Integer that would otherwise be stored, not a copy.
     */
    public void setPraiseCount(Integer praiseCount) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -565223361, new Object[]{praiseCount})) {
            $ddIncementalChange.accessDispatch(this, -565223361, praiseCount);
        } else {
            this.praiseCount = praiseCount;
        }
    }

    /**
     * The (String) cast means a dispatcher returning any other type for this key throws
     * ClassCastException here.
     */
    public String getAudioTitle() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, 1873603041, new Object[0])) {
            return audioTitle;
        }
        return (String) $ddIncementalChange.accessDispatch(this, 1873603041);
    }

    /**
     * Last accessor; it follows the same rule that the field changes only when no dispatcher is
     * set or the dispatcher declines the call.
     */
    public void setAudioTitle(String audioTitle) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -52831819, new Object[]{audioTitle})) {
            $ddIncementalChange.accessDispatch(this, -52831819, audioTitle);
        } else {
            this.audioTitle = audioTitle;
        }
    }
}
