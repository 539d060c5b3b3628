/*
 * Carries one course comment as Gson reads it: the author's id, avatar and nickname, the comment
 * text and time, the reply and its time, the praise state and count, and the audio title, each
 * behind a getter and setter. Four public fields (id, status, coursePid and type) are read and
 * written directly, and the isExpand flag has its own two accessors.
 */
package com.quarizo.bizmodel.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseCommentBean extends BaseBean {

    /**
     * These string fields have no initializer, so a key absent from the JSON leaves null, unlike
     * the public fields further down, which start as "" or "0".
     */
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
     * praiseStatus and praiseCount are boxed, so they are null when the JSON omits them, and
     * unboxing them without a check throws.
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

    @SerializedName("status")
    public String status = "0";

    @SerializedName("coursePid")
    public String coursePid = "";

    @SerializedName("type")
    public String type = "";

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    @SerializedName("isExpand")
    private boolean isExpand = false;

    public String getUserPid() {
        return userPid;
    }

    public void setUserPid(String userPid) {
        this.userPid = userPid;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCommentPid() {
        return commentPid;
    }

    public void setCommentPid(String commentPid) {
        this.commentPid = commentPid;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentCreateTime(String commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public String getCommentReply() {
        return commentReply;
    }

    public void setCommentReply(String commentReply) {
        this.commentReply = commentReply;
    }

    public String getCommentReplyTime() {
        return commentReplyTime;
    }

    public void setCommentReplyTime(String commentReplyTime) {
        this.commentReplyTime = commentReplyTime;
    }

    public Integer getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(Integer praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }
}
