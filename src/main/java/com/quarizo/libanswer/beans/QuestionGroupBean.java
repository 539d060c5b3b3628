package com.quarizo.libanswer.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

/**
 * One group within a question, holding its options. It extends BaseItem like the other list items.
 */
public class QuestionGroupBean extends BaseItem {
     static DDIncementalChange $ddIncementalChange;

    @SerializedName("groupPid")
    private String groupPid = "";
    @SerializedName("key")
    private String key = "";
    @SerializedName("options")
    private List<QuestionOption> options = new ArrayList<>();
    @SerializedName("matchPid")
    public List<String> matchPid;
    /**
     * Not annotated, but Gson still fills it if the JSON holds a "preTofillIndex" key. It starts
     * at -1, which differs from QuestionOption's 0.
     */
    private int preTofillIndex = -1;


    public String getGroupPid() {
        if ( QuestionGroupBean.$ddIncementalChange != null && QuestionGroupBean.$ddIncementalChange.isNeedPatch(this, 95660087, new Object[0])) {
            return (java.lang.String) QuestionGroupBean.$ddIncementalChange.accessDispatch(this, 95660087);
        }
        return this.groupPid;
    }

    public void setGroupPid(String groupPid) {
        if ( QuestionGroupBean.$ddIncementalChange != null && QuestionGroupBean.$ddIncementalChange.isNeedPatch(this, 1000257823, new Object[]{groupPid})) {
            QuestionGroupBean.$ddIncementalChange.accessDispatch(this, 1000257823, groupPid);
            return;
        }
        this.groupPid = groupPid;
    }

    public String getKey() {
        if ( QuestionGroupBean.$ddIncementalChange != null && QuestionGroupBean.$ddIncementalChange.isNeedPatch(this, 382018416, new Object[0])) {
            return (java.lang.String) QuestionGroupBean.$ddIncementalChange.accessDispatch(this, 382018416);
        }
        return this.key;
    }

    public void setKey(String key) {
        if ( QuestionGroupBean.$ddIncementalChange != null && QuestionGroupBean.$ddIncementalChange.isNeedPatch(this, -1335087762, new Object[]{key})) {
            QuestionGroupBean.$ddIncementalChange.accessDispatch(this, -1335087762, key);
            return;
        }
        this.key = key;
    }

    public List<QuestionOption> getOptions() {
        if ( QuestionGroupBean.$ddIncementalChange != null && QuestionGroupBean.$ddIncementalChange.isNeedPatch(this, 170124152, new Object[0])) {
            return (List) QuestionGroupBean.$ddIncementalChange.accessDispatch(this, 170124152);
        }
        return this.options;
    }

    public void setOptions(List<QuestionOption> options) {
        if ( QuestionGroupBean.$ddIncementalChange != null && QuestionGroupBean.$ddIncementalChange.isNeedPatch(this, 489336148, new Object[]{options})) {
            QuestionGroupBean.$ddIncementalChange.accessDispatch(this, 489336148, options);
            return;
        }
        this.options = options;
    }

    public int getPreTofillIndex() {
        if ( QuestionGroupBean.$ddIncementalChange != null && QuestionGroupBean.$ddIncementalChange.isNeedPatch(this, -1085235135, new Object[0])) {
            return ((java.lang.Number) QuestionGroupBean.$ddIncementalChange.accessDispatch(this, -1085235135)).intValue();
        }
        return this.preTofillIndex;
    }

    public void setPreTofillIndex(int preTofillIndex) {
        if ( QuestionGroupBean.$ddIncementalChange != null && QuestionGroupBean.$ddIncementalChange.isNeedPatch(this, 2030607337, new Object[]{new Integer(preTofillIndex)})) {
            QuestionGroupBean.$ddIncementalChange.accessDispatch(this, 2030607337, new Integer(preTofillIndex));
            return;
        }
        this.preTofillIndex = preTofillIndex;
    }
}
