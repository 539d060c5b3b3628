/*
 * Carries a title and a pid mapped by Gson from the keys "title" and "pid", and both start as
 * empty strings.
 */
package com.quarizo.libbase.multitype.home2.common;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class LogMoreBean extends BaseBean {

    @SerializedName("title")
    public String title = "";
    @SerializedName("pid")
    public String pid = "";
}
