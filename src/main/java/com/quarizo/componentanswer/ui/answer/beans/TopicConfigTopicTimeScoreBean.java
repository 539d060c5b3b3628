/*
 * Decoded form of TopicConfig's topicTimeScore JSON, holding first, second and third answer scores
 * produced by parseTopicTimeScore.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class TopicConfigTopicTimeScoreBean extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Primitive ints, so a missing key or JSON null leaves 0 and the getters never return null.
     */
    @Expose
    @SerializedName("firstAnswerScore")
    private int firstAnswerScore = 0;
    @Expose
    @SerializedName("secondAnswerScore")
    private int secondAnswerScore = 0;
    @Expose
    @SerializedName("thirdAnswerScore")
    private int thirdAnswerScore = 0;

    public int getFirstAnswerScore() {
        return firstAnswerScore;
    }

    public void setFirstAnswerScore(int firstAnswerScore) {
        this.firstAnswerScore = firstAnswerScore;
    }

    public int getSecondAnswerScor() {
        return secondAnswerScore;
    }

    public void setSecondAnswerScor(int secondAnswerScore) {
        this.secondAnswerScore = secondAnswerScore;
    }

    public int getThirdAnswerScore() {
        return thirdAnswerScore;
    }

    public void setThirdAnswerScore(int thirdAnswerScore) {
        this.thirdAnswerScore = thirdAnswerScore;
    }

}
