/*
 * A Gson bean for one option of a topic, holding an id, the option text and a right flag. Each
 * field is read and written only through its plain getter and setter.
 */
package com.quarizo.componentanswer.ui.answer.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarizo.libbase.BaseBean;

/**
 * One option of a topic, parsed from the topic's "topicOption" JSON; right == 1 marks the correct
 * answer.
 */
public class TopicOptionItem extends BaseBean {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Being a primitive int, a missing "right" key leaves 0, which reads as not correct.
     */
    @Expose
    @SerializedName("right")
    private int right;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }
}
