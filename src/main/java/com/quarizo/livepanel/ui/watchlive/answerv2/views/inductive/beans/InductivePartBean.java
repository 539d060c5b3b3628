/*
 * Stores one unit of an inductive question, either a question group or a list of options, tagged
 * by PART_TYPE. The tag defaults to group, and no setter links the tag to which field is filled.
 * Readers should check getPART_TYPE before choosing getGroupBean or getOptions.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.inductive.beans;

import com.quarizo.libbase.BaseBean;
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionGroupBean;
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionOption;

import java.util.List;

/**
 * 归纳题题目单元
 */
public class InductivePartBean extends BaseBean{

    public static final int PART_TYPE_GROUP = 0;
    public static final int PART_TYPE_OPTIONS = 1;
    
    /**
     * setPART_TYPE takes any int, but only 0 and 1 have named constants.
     */
    private int PART_TYPE = PART_TYPE_GROUP;

    private QuestionGroupBean groupBean;
    private List<QuestionOption> options;

public int getPART_TYPE(){
        return PART_TYPE;
    }

    public void setPART_TYPE(int PART_TYPE){
        this.PART_TYPE = PART_TYPE;
    }

    public QuestionGroupBean getGroupBean(){
        return groupBean;
    }

    public void setGroupBean(QuestionGroupBean groupBean){
        this.groupBean = groupBean;
    }

    /**
     * Returns the stored list itself, or null until setOptions runs.
     */
    public List<QuestionOption> getOptions(){
        return options;
    }

    public void setOptions(List<QuestionOption> options){
        this.options = options;
    }
}
