/*
 * Gson model for one course list response: a category bean plus an a_2 of HomeCourseItem, read
 * from the JSON keys category and course.
 */
package com.quarizo.comfind.ui.all.bean;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.multitype.home2.CourseCategoryBean;
import com.quarizo.libbase.net.a_2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 主页大师课、课程、听课 列表
 */
public class HomeAdvanceBean extends BaseBean {
    @Expose
    @SerializedName("category")
    private CourseCategoryBean category;
    /**
     * This stays null when the response has no course key, so getCourse may return null.
     */
    @Expose
    @SerializedName("course")
    private a_2<HomeCourseItem> course;

    public a_2<HomeCourseItem> getCourse() {
        return course;
    }

    public void setCourse(a_2<HomeCourseItem> course) {
        this.course = course;
    }

    public CourseCategoryBean getCategory() {
        return category;
    }

    public void setCategory(CourseCategoryBean category) {
        this.category = category;
    }
}
