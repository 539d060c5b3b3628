/*
 * Holds one answer-list response as Gson maps it: topics, a first code, a hasBox value, topic
 * configuration, a grade id and a skill list. Plain getters and setters expose each field.
 * getDeleteSkill is the only method with logic, picking one skill out of skillList by its pid.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import com.quarizo.componentanswer.widgets.skills.SkillModel;
import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class AnswerListBean extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as null and stays null when the JSON has no topicList key, so callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("topicList")
    private List<TopicList> topicList = null;
    @Expose
    @SerializedName("firstCode")
    private String firstCode;

    /**
     * Boxed Integer, so a missing key leaves null and unboxing it directly would throw.
     */
    @Expose
    @SerializedName("hasBox")
    private Integer hasBox;

    @Expose
    @SerializedName("topicConfig")
    private TopicConfig topicConfig;


    @Expose
    @SerializedName("gradePid")
    private String gradePid;


    /**
     * 技能信息列表
     */
    @Expose
    @SerializedName("skillList")
    private List<SkillModel> skillList;

    public List<SkillModel> getSkillList() {
        return skillList;
    }

    /**
     * 获得删除技能
     */
    public SkillModel getDeleteSkill() {
        // A Robust redirect, when present, supplies the result in place of the search below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2055, new Class[0],
                SkillModel.class);
        if (result.isSupported) {
            return (SkillModel) result.result;
        } else if (skillList == null) {
            // A skill list that was never set gives null rather than an exception.
            return null;
        } else {
            // Scans in list order and returns the first skill whose pid is 1001, so later entries
            // with the same pid are never returned; an empty list or no match falls through to
            // null.
            for (int i = 0; i < skillList.size(); i++) {
                if (skillList.get(i).getSkillPid() == 1001) {
                    return skillList.get(i);
                }
            }
            return null;
        }
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in getDeleteSkill.
     */
    public void setSkillList(List<SkillModel> skillList) {
        this.skillList = skillList;
    }

    public Integer getHasBox() {
        return hasBox;
    }

    public void setHasBox(Integer hasBox) {
        this.hasBox = hasBox;
    }

    public String getFirstCode() {
        return firstCode;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }

    public TopicConfig getTopicConfig() {
        return topicConfig;
    }

    public void setTopicConfig(TopicConfig topicConfig) {
        this.topicConfig = topicConfig;
    }

    public List<TopicList> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicList> topicsBean) {
        this.topicList = topicsBean;
    }

    public String getGradePid() {
        return gradePid;
    }

    public void setGradePid(String gradePid) {
        this.gradePid = gradePid;
    }

}
