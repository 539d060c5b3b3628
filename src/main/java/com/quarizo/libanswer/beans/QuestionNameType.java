package com.quarizo.libanswer.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * A typed fragment of question text. Only content has a getter, so type is written by Gson and
 * never read here.
 */
public class QuestionNameType extends BaseItem {
    static DDIncementalChange $ddIncementalChange;

    @SerializedName("type")
    private String type = "";
    @SerializedName("content")
    private String content = "";


    public String getContent() {
        if ( QuestionNameType.$ddIncementalChange != null && QuestionNameType.$ddIncementalChange.isNeedPatch(this, -236153194, new Object[0])) {
            return (java.lang.String) QuestionNameType.$ddIncementalChange.accessDispatch(this, -236153194);
        }
        return this.content;
    }
}
