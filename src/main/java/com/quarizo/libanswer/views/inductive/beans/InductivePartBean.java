/*
 * Data item for one part of the inductive view, holding either a question group or a list of
 * options. PART_TYPE tells which one is in use: it starts as PART_TYPE_GROUP, so a caller that
 * fills the options should also set PART_TYPE_OPTIONS. The two payload fields are independent, and
 * nothing here clears the one not in use.
 */
package com.quarizo.libanswer.views.inductive.beans;

import com.quarizo.libanswer.beans.QuestionGroupBean;
import com.quarizo.libanswer.beans.QuestionOption;
import com.quarizo.libbase.BaseBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class InductivePartBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int PART_TYPE_GROUP = 0;
    public static final int PART_TYPE_OPTIONS = 1;
    /**
     * Public and also exposed through getter and setter, so callers may read or write it either
     * way.
     */
    public int PART_TYPE = PART_TYPE_GROUP;
    private QuestionGroupBean groupBean;
    private List<QuestionOption> options;

    public int getPART_TYPE() {
        return PART_TYPE;
    }

    public void setPART_TYPE(int PART_TYPE) {
        this.PART_TYPE = PART_TYPE;
    }

    public QuestionGroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(QuestionGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }

    public void setOptions(List<QuestionOption> options) {
        this.options = options;
    }
}
