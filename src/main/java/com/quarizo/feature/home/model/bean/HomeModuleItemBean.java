/*
 * Gson model of one home-page module entry; HomeModulesBean holds a list of these and each
 * HomeBaseBean subclass carries one. showTitle and showMore are boxed, so they stay null when
 * absent.
 */
package com.quarizo.feature.home.model.bean;

import com.google.gson.annotations.SerializedName;

public class HomeModuleItemBean {

    @SerializedName("styleId")
    public String styleId;

    @SerializedName("showTitle")
    public Integer showTitle;

    @SerializedName("title")
    public String title;

    @SerializedName("showMore")
    public Integer showMore;

    @SerializedName("moreName")
    public String moreName;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("url")
    public String url; //访问api的链接

    @SerializedName("paramsUuid")
    public String paramsUuid;
}
