/*
 * Holds three route strings. my_order_router defaults to an empty string, while profile and
 * subjectList stay null when missing.
 */
package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class RouterBean extends BaseBean {
    // 我的页面订单入口
    @SerializedName("my_order_router")
    public String my_order_router ="";


    @SerializedName("profile")
    public String profile;

    @SerializedName("subjectList")
    public String subjectList;
    
}
