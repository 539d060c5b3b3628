package com.quarizo.libanswer.beans;

import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson data bean for one answer entry. Every accessor first asks the static patch hook whether it
 * should handle the call and, if so, returns the hook's result instead of touching the field.
 */
public class AnswerBean {
    /**
     * Stays null unless a patch is loaded, so the field access below is the normal path.
     */
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("groupId")
    private String groupId = "";
    @SerializedName("result")
    private List<String> result = new ArrayList<>();


    public String getGroupId() {
        if (AnswerBean.$ddIncementalChange != null && AnswerBean.$ddIncementalChange.isNeedPatch(this, -1716004427, new Object[0])) {
            return (String) AnswerBean.$ddIncementalChange.accessDispatch(this, -1716004427);
        }
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        if (AnswerBean.$ddIncementalChange != null && AnswerBean.$ddIncementalChange.isNeedPatch(this, -1538857527, new Object[]{groupId})) {
            AnswerBean.$ddIncementalChange.accessDispatch(this, -1538857527, groupId);
            return;
        }
        this.groupId = groupId;
    }

    public List<String> getResult() {
        if (AnswerBean.$ddIncementalChange != null && AnswerBean.$ddIncementalChange.isNeedPatch(this, -821302035, new Object[0])) {
            return (List) AnswerBean.$ddIncementalChange.accessDispatch(this, -821302035);
        }
        return this.result;
    }

    public void setResult(List<String> result) {
        if (AnswerBean.$ddIncementalChange != null && AnswerBean.$ddIncementalChange.isNeedPatch(this, -588612329, new Object[]{result})) {
            AnswerBean.$ddIncementalChange.accessDispatch(this, -588612329, result);
            return;
        }
        this.result = result;
    }
}
