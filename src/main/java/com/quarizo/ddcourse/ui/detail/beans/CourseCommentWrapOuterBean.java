/*
 * Holds a Gson-mapped comment response: the comment list under the key commentList and an int
 * under the key siftCount, exposed through plain getters and setters.
 */
package com.quarizo.ddcourse.ui.detail.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CourseCommentWrapOuterBean extends BaseBean {

    /**
     * This stays null when the JSON has no commentList key, so callers must check it before use.
     */
    @SerializedName("commentList")
    CourseCommentWrapBean commentList;
    /**
     * This stays 0 when the JSON omits siftCount.
     */
    @SerializedName("siftCount")
    int siftCount = 0;

    public int getSiftCount() {
        return siftCount;
    }

    public void setSiftCount(int siftCount) {
        this.siftCount = siftCount;
    }

    public CourseCommentWrapBean getCommentList() {
        return commentList;
    }

    public void setCommentList(CourseCommentWrapBean commentList) {
        this.commentList = commentList;
    }
}
