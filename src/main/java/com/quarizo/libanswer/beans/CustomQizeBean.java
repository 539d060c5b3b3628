/*
 * Maps the JSON keys action and url onto two strings through Gson; both stay null when the JSON
 * lacks them.
 */
package com.quarizo.libanswer.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Gson bean holding an action and a url.
 */
public class CustomQizeBean {

    @SerializedName("action")
    private String action;
    @SerializedName("url")
    private String url;

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
