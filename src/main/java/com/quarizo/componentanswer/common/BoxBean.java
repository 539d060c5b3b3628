/*
 * Gson-mapped model of the open-box reply. The @Expose and @SerializedName annotations bind each
 * field to a JSON key, and the getters and setters pass values through unchanged.
 */
package com.quarizo.componentanswer.common;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoxBean extends BaseBean {
    /**
     * This is the only field with no initializer, so it stays null when the reply has no boxPid
     * key.
     */
    @Expose
    @SerializedName("boxPid")
    private String boxPid;
    /**
     * Gson fills fields on an instance made by the no-arg constructor, so a missing key leaves the
     * field at its initializer: 0 for the int fields and the empty string for boxGradePid.
     */
    @Expose
    @SerializedName("boxType")
    private int boxType = 0;
    @Expose
    @SerializedName("boxSource")
    private int boxSource = 0;
    @Expose
    @SerializedName("boxGradePid")
    private String boxGradePid = "";
    @Expose
    @SerializedName("boxContent")
    private int boxContent = 0;

    public String getBoxPid() {
        return this.boxPid;
    }

    public void setBoxPid(String boxPid) {
        this.boxPid = boxPid;
    }

    public int getBoxType() {
        return this.boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public int getBoxSource() {
        return this.boxSource;
    }

    public void setBoxSource(int boxSource) {
        this.boxSource = boxSource;
    }

    public String getBoxGradePid() {
        return this.boxGradePid;
    }

    public void setBoxGradePid(String boxGradePid) {
        this.boxGradePid = boxGradePid;
    }

    public int getBoxContent() {
        return this.boxContent;
    }

    public void setBoxContent(int boxContent) {
        this.boxContent = boxContent;
    }
}
