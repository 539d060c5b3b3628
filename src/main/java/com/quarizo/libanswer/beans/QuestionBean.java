package com.quarizo.libanswer.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Question payload parsed by Gson. The list fields start out empty, so reading them gives an empty
 * list unless the JSON holds an explicit null or a setter stored one.
 */
public class QuestionBean extends BaseItem {
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("courseId")
    private String courseId = "";
    @SerializedName("subSectionId")
    private String subSectionId = "";
    @SerializedName("name")
    private List<QuestionNameType> name = new ArrayList<>();
    @SerializedName("timeCount")
    private int timeCount = 0;
    @SerializedName("questionType")
    private int questionType = 0;
    @SerializedName("pid")
    private String pid = "";
    @SerializedName("groups")
    private List<QuestionGroupBean> groups = new ArrayList<>();
    @SerializedName("answerOptions")
    private List<QuestionOption> answerOptions = new ArrayList<>();
    @SerializedName("waitTagOption")
    private QuestionOption waitTagOption;
    @SerializedName("waitGropOption")
    private QuestionOption waitGropOption;


    public List<QuestionNameType> getName() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 135914047, new Object[0])) {
            return (List) QuestionBean.$ddIncementalChange.accessDispatch(this, 135914047);
        }
        return this.name;
    }

    public void setName(List<QuestionNameType> name) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, -2052504315, new Object[]{name})) {
            QuestionBean.$ddIncementalChange.accessDispatch(this, -2052504315, name);
            return;
        }
        this.name = name;
    }

    public int getTimeCount() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, -2031675898, new Object[0])) {
            return ((java.lang.Number) QuestionBean.$ddIncementalChange.accessDispatch(this, -2031675898)).intValue();
        }
        return this.timeCount;
    }

    public void setTimeCount(int timeCount) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 502433628, new Object[]{new Integer(timeCount)})) {
            // The boxed value is what the patch hook receives, and a patched getter must return a
            // Number for the intValue unboxing to work.
            QuestionBean.$ddIncementalChange.accessDispatch(this, 502433628, new Integer(timeCount));
            return;
        }
        this.timeCount = timeCount;
    }

    public int getQuestionType() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, -1763465168, new Object[0])) {
            return ((java.lang.Number) QuestionBean.$ddIncementalChange.accessDispatch(this, -1763465168)).intValue();
        }
        return this.questionType;
    }

    public void setQuestionType(int questionType) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 556261082, new Object[]{new Integer(questionType)})) {
            QuestionBean.$ddIncementalChange.accessDispatch(this, 556261082, new Integer(questionType));
            return;
        }
        this.questionType = questionType;
    }

    public String getPid() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 580584388, new Object[0])) {
            return (java.lang.String) QuestionBean.$ddIncementalChange.accessDispatch(this, 580584388);
        }
        return this.pid;
    }

    public void setPid(String pid) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 525490074, new Object[]{pid})) {
            QuestionBean.$ddIncementalChange.accessDispatch(this, 525490074, pid);
            return;
        }
        this.pid = pid;
    }

    public List<QuestionGroupBean> getGroups() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 252213718, new Object[0])) {
            return (List) QuestionBean.$ddIncementalChange.accessDispatch(this, 252213718);
        }
        return this.groups;
    }

    public void setGroups(List<QuestionGroupBean> groups) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, -1669362354, new Object[]{groups})) {
            QuestionBean.$ddIncementalChange.accessDispatch(this, -1669362354, groups);
            return;
        }
        this.groups = groups;
    }

    public List<QuestionOption> getAnswerOptions() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, -1898570410, new Object[0])) {
            return (List) QuestionBean.$ddIncementalChange.accessDispatch(this, -1898570410);
        }
        return this.answerOptions;
    }

    public void setAnswerOptions(List<QuestionOption> answerOptions) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, -1717680074, new Object[]{answerOptions})) {
            QuestionBean.$ddIncementalChange.accessDispatch(this, -1717680074, answerOptions);
            return;
        }
        this.answerOptions = answerOptions;
    }

    public QuestionOption getWaitTagOption() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 509860298, new Object[0])) {
            return (com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionOption) QuestionBean.$ddIncementalChange.accessDispatch(this, 509860298);
        }
        return this.waitTagOption;
    }

    public void setWaitTagOption(QuestionOption waitTagOption) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, -93982754, new Object[]{waitTagOption})) {
            QuestionBean.$ddIncementalChange.accessDispatch(this, -93982754, waitTagOption);
            return;
        }
        this.waitTagOption = waitTagOption;
    }

    public QuestionOption getWaitGropOption() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 1771262946, new Object[0])) {
            return (com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionOption) QuestionBean.$ddIncementalChange.accessDispatch(this, 1771262946);
        }
        return this.waitGropOption;
    }

    public void setWaitGropOption(QuestionOption waitGropOption) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 1413639774, new Object[]{waitGropOption})) {
            QuestionBean.$ddIncementalChange.accessDispatch(this, 1413639774, waitGropOption);
            return;
        }
        this.waitGropOption = waitGropOption;
    }

    public String getCourseId() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, -757472659, new Object[0])) {
            return (java.lang.String) QuestionBean.$ddIncementalChange.accessDispatch(this, -757472659);
        }
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 322946473, new Object[]{courseId})) {
            QuestionBean.$ddIncementalChange.accessDispatch(this, 322946473, courseId);
            return;
        }
        this.courseId = courseId;
    }

    public String getSubSectionId() {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, 2096293315, new Object[0])) {
            return (java.lang.String) QuestionBean.$ddIncementalChange.accessDispatch(this, 2096293315);
        }
        return this.subSectionId;
    }

    public void setSubSectionId(String subSectionId) {
        if ( QuestionBean.$ddIncementalChange != null && QuestionBean.$ddIncementalChange.isNeedPatch(this, -1308080365, new Object[]{subSectionId})) {
            QuestionBean.$ddIncementalChange.accessDispatch(this, -1308080365, subSectionId);
            return;
        }
        this.subSectionId = subSectionId;
    }
}
