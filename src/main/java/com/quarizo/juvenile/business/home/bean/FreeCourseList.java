/*
 * Gson model for one page of free courses whose fields map by the annotated JSON keys; a Gson
 * built to read only Expose fields fills both.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表-免费课程
 */
public class FreeCourseList extends BaseItem {


    @Expose
    @SerializedName("list")
    private List<FreeCourseListItem> courseItems = new ArrayList<>();

    @Expose
    @SerializedName("navigatepageNums")
    private List<Integer> navigatePageNums = null;

}
