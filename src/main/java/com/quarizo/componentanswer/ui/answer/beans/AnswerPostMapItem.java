/*
 * Carries one topic's answer for posting: topic id, chosen answer, answer time and integral, under
 * the JSON keys named in @SerializedName. Field defaults apply whenever a setter is not called:
 * empty strings, answerTime 1 and answerIntegral 0.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class AnswerPostMapItem extends BaseBean {


    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("topicPid")
    private String topicPid = "";
    @Expose
    @SerializedName("answerChoice")
    private String answerChoice = "";
    /**
     * Defaults to 1, not 0, so an item posted without setAnswerTime reports 1.
     */
    @Expose
    @SerializedName("answerTime")
    private int answerTime = 1;
    @Expose
    @SerializedName("answerIntegral")
    private int answerIntegral = 0;

    public String getTopicPid() {
        return topicPid;
    }

    public void setTopicPid(String topicPid) {
        this.topicPid = topicPid;
    }

    public String getAnswerChoice() {
        return answerChoice;
    }

    public void setAnswerChoice(String answerChoice) {
        this.answerChoice = answerChoice;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getAnswerIntegral() {
        return answerIntegral;
    }

    public void setAnswerIntegral(int answerIntegral) {
        this.answerIntegral = answerIntegral;
    }

}
