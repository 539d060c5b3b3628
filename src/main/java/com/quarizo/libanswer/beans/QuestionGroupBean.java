package com.quarizo.libanswer.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One group within a question, holding its options, the pids (or texts) that answer it, and for
 * the multi-colour drawline questions the pen colours ("0xRRGGBB").
 */
public class QuestionGroupBean extends BaseItem {

    @SerializedName("groupPid")
    private String groupPid = "";
    @SerializedName("key")
    private String key = "";
    @SerializedName("options")
    private List<QuestionOption> options = new ArrayList<>();
    /**
     * This is a public field with no accessor, so callers read and change this list directly.
     */
    @SerializedName("matchPid")
    public List<String> matchPid = new ArrayList<>();
    /**
     * Pen colour ("0xRRGGBB") that each matchPid entry must be underlined in (multi-colour drawline).
     */
    @SerializedName("matchColor")
    private List<String> matchColor = new ArrayList<>();
    /**
     * It starts out empty, so a group without colours gives an empty list, not null.
     */
    @SerializedName("colorOptions")
    private List<String> colorOptions = new ArrayList<>();
    /**
     * Index of the slot waiting for a tag (inductive questions); -1 when none waits.
     */
    private int preTofillIndex = -1;

    public String getGroupPid() {
        return groupPid;
    }

    public void setGroupPid(String groupPid) {
        this.groupPid = groupPid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }

    public void setOptions(List<QuestionOption> options) {
        this.options = options;
    }

    public List<String> getMatchColor() {
        return matchColor;
    }

    public void setMatchColor(List<String> matchColor) {
        this.matchColor = matchColor;
    }

    public List<String> getColorOptions() {
        return colorOptions;
    }

    public void setColorOptions(List<String> colorOptions) {
        this.colorOptions = colorOptions;
    }

    public int getPreTofillIndex() {
        return preTofillIndex;
    }

    public void setPreTofillIndex(int preTofillIndex) {
        this.preTofillIndex = preTofillIndex;
    }
}
