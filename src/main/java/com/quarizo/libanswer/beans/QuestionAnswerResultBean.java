package com.quarizo.libanswer.beans;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Payload built from the answer the user submitted, serialized by toJson. The field names in the
 * SerializedName annotations are the wire keys, so renaming a Java field is harmless but changing
 * an annotation changes the JSON.
 */
public class QuestionAnswerResultBean {
    static DDIncementalChange $ddIncementalChange;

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
    @SerializedName("answer")
    private List<AnswerBean> answer = new ArrayList<>();

    public String getCourseId() {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, -757472659, new Object[0])) {
            return (java.lang.String) QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, -757472659);
        }
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, 322946473, new Object[]{courseId})) {
            QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, 322946473, courseId);
            return;
        }
        this.courseId = courseId;
    }

    public String getSubSectionId() {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, 2096293315, new Object[0])) {
            return (java.lang.String) QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, 2096293315);
        }
        return this.subSectionId;
    }

    public void setSubSectionId(String subSectionId) {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, -1308080365, new Object[]{subSectionId})) {
            QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, -1308080365, subSectionId);
            return;
        }
        this.subSectionId = subSectionId;
    }

    public int getQuestionType() {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, -1763465168, new Object[0])) {
            return ((java.lang.Number) QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, -1763465168)).intValue();
        }
        return this.questionType;
    }

    public void setQuestionType(int questionType) {
        // The int is boxed here because the patch hook only takes an Object array.
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, 556261082, new Object[]{new Integer(questionType)})) {
            QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, 556261082, new Integer(questionType));
            return;
        }
        this.questionType = questionType;
    }

    public int getAnswerStatus() {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, -295405248, new Object[0])) {
            return ((java.lang.Number) QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, -295405248)).intValue();
        }
        return this.answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, -1178521654, new Object[]{new Integer(answerStatus)})) {
            QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, -1178521654, new Integer(answerStatus));
            return;
        }
        this.answerStatus = answerStatus;
    }

    public String getPid() {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, 580584388, new Object[0])) {
            return (java.lang.String) QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, 580584388);
        }
        return this.pid;
    }

    public void setPid(String pid) {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, 525490074, new Object[]{pid})) {
            QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, 525490074, pid);
            return;
        }
        this.pid = pid;
    }

    public int getAnswerTime() {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, -1703707749, new Object[0])) {
            return ((java.lang.Number) QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, -1703707749)).intValue();
        }
        return this.answerTime;
    }

    public void setAnswerTime(int answerTime) {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, -355269169, new Object[]{new Integer(answerTime)})) {
            QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, -355269169, new Integer(answerTime));
            return;
        }
        this.answerTime = answerTime;
    }

    public List<AnswerBean> getAnswer() {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, -914495572, new Object[0])) {
            return (List) QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, -914495572);
        }
        return this.answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, 817355320, new Object[]{answer})) {
            QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, 817355320, answer);
            return;
        }
        this.answer = answer;
    }

    /**
     * Serializes this object with a new Gson each call. Default Gson skips static fields, so the
     * patch hook never appears in the output, and null fields are omitted.
     */
    public String toJson() {
        if ( QuestionAnswerResultBean.$ddIncementalChange != null && QuestionAnswerResultBean.$ddIncementalChange.isNeedPatch(this, -522001194, new Object[0])) {
            return (java.lang.String) QuestionAnswerResultBean.$ddIncementalChange.accessDispatch(this, -522001194);
        }
        // Because strings default to empty and lists to empty, an unfilled bean still emits every
        // key except those set to null.
        return new Gson().toJson(this);
    }
}
