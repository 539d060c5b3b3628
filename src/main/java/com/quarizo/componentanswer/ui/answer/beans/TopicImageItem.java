package com.quarizo.componentanswer.ui.answer.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarizo.libbase.BaseBean;

/**
 * One picture of a topic (its URL in content), parsed from the topic's "topicImage" JSON.
 */
public class TopicImageItem extends BaseBean {

    @Expose
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
