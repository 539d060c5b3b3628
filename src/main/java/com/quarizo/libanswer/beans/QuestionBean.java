/*
 * Holds one question as Gson reads it from JSON: course and sub-section ids, name parts, a time
 * count, type, pid, the groups with their options and answers, the answer options, a pen colour
 * and two waiting options. It extends BaseItem, so it can go where a BaseItem is taken. Lists and
 * ids start empty and numbers at 0, while answerColor and both waiting options start null.
 */
package com.quarizo.libanswer.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionBean extends BaseItem {

    @SerializedName("courseId")
    private String courseId = "";
    @SerializedName("subSectionId")
    private String subSectionId = "";
    /**
     * The name comes as a list of QuestionNameType parts, not one string; it starts as an empty
     * list.
     */
    @SerializedName("name")
    private List<QuestionNameType> name = new ArrayList<>();
    @SerializedName("timeCount")
    private int timeCount = 0;
    /** Seconds already gone since the question was handed out in the room (0: none). */
    private long passTime = 0;
    @SerializedName("questionType")
    private int questionType = 0;
    @SerializedName("pid")
    private String pid = "";
    /**
     * Each group carries its own options, matchPid answers and, for drawline questions, matchColor
     * colours.
     */
    @SerializedName("groups")
    private List<QuestionGroupBean> groups = new ArrayList<>();
    @SerializedName("answerOptions")
    private List<QuestionOption> answerOptions = new ArrayList<>();
    @SerializedName("answerColor")
    private String answerColor;
    /**
     * Starts null, like waitGropOption below, so a question without it hands out null from its
     * getter.
     */
    @SerializedName("waitTagOption")
    private QuestionOption waitTagOption;
    /**
     * The field reads the key "waitGropOption" through its SerializedName, so renaming the Java
     * field leaves the JSON mapping unchanged.
     */
    @SerializedName("waitGropOption")
    private QuestionOption waitGropOption;


    /**
     * Getters here hand out the stored lists themselves, so changing a returned list changes this
     * question.
     */
    public List<QuestionNameType> getName() {
        return this.name;
    }

    public void setName(List<QuestionNameType> name) {
        this.name = name;
    }

    public int getTimeCount() {
        return this.timeCount;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

    public long getPassTime() {
        return passTime;
    }

    public void setPassTime(long passTime) {
        this.passTime = passTime;
    }

    public int getQuestionType() {
        return this.questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<QuestionGroupBean> getGroups() {
        return this.groups;
    }

    public void setGroups(List<QuestionGroupBean> groups) {
        // Setting null replaces the empty default, and getGroups then returns null.
        this.groups = groups;
    }

    public List<QuestionOption> getAnswerOptions() {
        return this.answerOptions;
    }

    public void setAnswerOptions(List<QuestionOption> answerOptions) {
        this.answerOptions = answerOptions;
    }

    public QuestionOption getWaitTagOption() {
        return this.waitTagOption;
    }

    public void setWaitTagOption(QuestionOption waitTagOption) {
        this.waitTagOption = waitTagOption;
    }

    public QuestionOption getWaitGropOption() {
        return this.waitGropOption;
    }

    public void setWaitGropOption(QuestionOption waitGropOption) {
        this.waitGropOption = waitGropOption;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSubSectionId() {
        return this.subSectionId;
    }

    public void setSubSectionId(String subSectionId) {
        this.subSectionId = subSectionId;
    }

    /**
     * Pen colour of a drawline question ("0xRRGGBB" or "RRGGBB"), or null for the default.
     */
    public String getAnswerColor() {
        return answerColor;
    }

    public void setAnswerColor(String answerColor) {
        this.answerColor = answerColor;
    }
}
