/*
 * Collects the result of one answered question, with course and sub-section ids, question type,
 * answer status, pid, answer time and the per-group answers as AnswerBean entries, and writes it
 * out as JSON through toJson. Strings and the list start empty and numbers at 0, so fields a
 * caller never sets still appear in the output rather than being dropped.
 */
package com.quarizo.libanswer.beans;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerResultBean {

    @SerializedName("courseId")
    private String courseId = "";
    @SerializedName("subSectionId")
    private String subSectionId = "";
    @SerializedName("questionType")
    private int questionType = 0;
    @SerializedName("answerStatus")
    private int answerStatus = 0;
    @SerializedName("pid")
    private String pid = "";
    @SerializedName("answerTime")
    private int answerTime = 0;
    /**
     * getAnswer returns this very list, so AnswerBean entries added through it show up in the next
     * toJson.
     */
    @SerializedName("answer")
    private List<AnswerBean> answer = new ArrayList<>();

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

    public int getQuestionType() {
        return this.questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getAnswerStatus() {
        return this.answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getAnswerTime() {
        return this.answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public List<AnswerBean> getAnswer() {
        return this.answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    /**
     * Serializes this object with a new Gson each call; null fields are omitted.
     */
    public String toJson() {
        // Each field goes out under its SerializedName key, e.g. courseId as "courseId".
        return new Gson().toJson(this);
    }
}
