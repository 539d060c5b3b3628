/*
 * Plain Gson model of the benefit pop-up; each field maps to the JSON key of the same name.
 */
package com.quarizo.libbase.widget.dialog.newbie.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The newbie benefit pop-up: its picture and the page a tap opens; pid identifies it in reports.
 */
public class BenefitDialogBean {

    @SerializedName("pid")
    private String pid;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("linkUrl")
    private String linkUrl;

    /**
     * Gson uses this no-arg constructor when parsing, so fields absent from the JSON stay null.
     */
    public BenefitDialogBean() {
    }

    /**
     * Fills all three fields at once when a bean is made in code rather than parsed.
     */
    public BenefitDialogBean(String pid, String imageUrl, String linkUrl) {
        this.pid = pid;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
