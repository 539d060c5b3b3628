package com.quarizo.libbase.utils.config.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * One tip of the score rules in the config: a title and its text.
 */
public class ScoreConfigBean extends BaseBean {
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
