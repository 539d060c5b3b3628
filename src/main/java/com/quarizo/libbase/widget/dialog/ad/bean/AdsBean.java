package com.quarizo.libbase.widget.dialog.ad.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One home pop-up ad: the picture shown by AdDialog and the link a tap opens; pid identifies the ad
 * in reports and in the "ad opened" call.
 */
public class AdsBean {

    @SerializedName("pid")
    private String pid;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("linkUrl")
    private String linkUrl;
    /** 1 when the ad is to be shown. */
    @SerializedName("isShow")
    private int isShow;

    /**
     * For parsing; isShow stays 0 unless the data sets it.
     */
    public AdsBean() {
    }

    /**
     * isShow is left 0 here, so an ad made this way does not read as one to show.
     */
    public AdsBean(String pid, String imageUrl, String linkUrl) {
        this.pid = pid;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public int getIsShow() {
        return isShow;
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
