/*
 * Gson model holding one content string, read from the JSON key content.
 */
package com.quarizo.juvenile.business.main.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BubbleContentBean extends BaseBean {
    @Expose
    @SerializedName("content")
    public String content;
}
