/*
 * Holds three unbind message strings for the third-party login text. Each starts empty, so a
 * missing key gives "" rather than null.
 */
package com.quarizo.libbase.utils.config.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 三方登录二次确认提醒文字
 *
 */

public class AuthThirdTextBean extends BaseBean {
    @SerializedName("qqUnbindInfo")
    public String qqUnbindInfo = "";

    @SerializedName("wxUnbindInfo")
    public String wxUnbindInfo = "";

    @SerializedName("hwUnbindInfo")
    public String hwUnbindInfo = "";
}
