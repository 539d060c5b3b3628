/*
 * Gson target for one page of course content: title, total count, items, and a boxed hasNextPage
 * left null when the key is missing.
 */
package com.quarizo.juvenile.business.me.purchased.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseContentPage {
    @SerializedName("hasNextPage")
    @Expose
    public Boolean hasNextPage;

    @SerializedName("title")
    @Expose
    public String pageTitle;

    @SerializedName("total")
    @Expose
    public int total;

    @SerializedName("list")
    @Expose
    public List<CourseContentItem> items;

}
