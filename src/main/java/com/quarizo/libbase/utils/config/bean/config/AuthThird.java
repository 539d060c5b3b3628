/*
 * Wraps the third-party login "text" object. It starts as an empty AuthThirdTextBean, so a missing
 * "text" key still leaves a usable object.
 */
package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.utils.config.bean.AuthThirdTextBean;
import com.google.gson.annotations.SerializedName;

/**
 * 三方登录相关配置
 *
 */

public class AuthThird extends BaseBean {
    @SerializedName("text")
    public AuthThirdTextBean text = new AuthThirdTextBean();
}
