package com.quarizo.exercises.subjective.model.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quarizo.libbase.BaseBean;

import java.util.ArrayList;

/**
 * 主观题 ： 题干 (the exercise itself: name, deadline, contents, and the user's state).
 * state 1 = done; isOverdue 0 = still open.
 */
@Keep
public class SubjectiveExerciseDryBean extends BaseBean {

    @SerializedName("coursePid")
    public String coursePid;
    @SerializedName("chapterId")
    public String chapterId;
    @SerializedName("scheduleWorkId")
    public String scheduleWorkId;
    @SerializedName("workName")
    public String workName;
    /** Deadline, milliseconds as a decimal string. */
    @SerializedName("lastTime")
    public String lastTime;
    /**
     * This is boxed, so a field missing from the JSON stays null. Check for null before unboxing.
     */
    @SerializedName("state")
    public Integer state;
    @SerializedName("isOverdue")
    public Integer isOverdue;
    /** Which media the answer may use (passed on to the submit screen). */
    @SerializedName("limitType")
    public int limitType;
    /**
     * The list is null when the JSON has no contents.
     */
    @SerializedName("contents")
    public ArrayList<SubjectiveExerciseTitleContentBean> contents;

    /**
     * This getter returns the boxed value, which can be null.
     */
    public Integer isOverdue() {
        return isOverdue;
    }

    public void setCoursePid(String coursePid) {
        this.coursePid = coursePid;
    }
}
