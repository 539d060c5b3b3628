/*
 * Holds one group's answer for Gson: a group id and its answer strings, which start empty rather
 * than null, so the defaults stay when the JSON leaves a key out.
 */
package com.quarizo.libanswer.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson data bean for one answer entry.
 */
public class AnswerBean {


    @SerializedName("groupId")
    private String groupId = "";
    @SerializedName("result")
    private List<String> result = new ArrayList<>();


    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getResult() {
        return this.result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
