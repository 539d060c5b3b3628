package com.quarizo.libanswer.beans;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;

/**
 * A typed fragment of question text: type "text" (content is the text) or "img" (content is the
 * image URL).
 */
public class QuestionNameType extends BaseItem {

    /**
     * Both default to empty, so a fragment with no type matches neither "text" nor "img".
     */
    @SerializedName("type")
    private String type = "";
    @SerializedName("content")
    private String content = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
