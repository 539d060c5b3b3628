package com.quarizo.juvenile.business.player.v2;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * A slide of the playing audio as the v2 player shows it: its picture and the second of the audio
 * at which it starts (the seek bar marks these seconds).
 */
public class PPTBean extends BaseBean {

    /**
     * Whole seconds from the start of the audio. Slides are sorted by this value before they are
     * shown.
     */
    @SerializedName("sec")
    private int sec;

    @SerializedName("pptUrl")
    private String pptUrl;

    /**
     * Gson uses this empty constructor and then fills the fields by name.
     */
    public PPTBean() {
    }

    public PPTBean(int sec, String pptUrl) {
        this.sec = sec;
        this.pptUrl = pptUrl;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }
}
