/*
 * Gson model pairing a paged list of HomeCourseItem entries under key course with a
 * CourseCategoryBean under key category, read through plain getters and setters.
 */
package com.quarizo.feature.home.model.bean;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.net.PagedResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class HomeAdvanceBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields stay null when their JSON keys are missing, so getCourse and getCategory can
     * return null.
     */
    @Expose  @SerializedName("course")
    private PagedResult<HomeCourseItem> course;

    @Expose  @SerializedName("category")
    private CourseCategoryBean category;

    public PagedResult<HomeCourseItem> getCourse() {
        return course;
    }

    public void setCourse(PagedResult<HomeCourseItem> course) {
        this.course = course;
    }

    public CourseCategoryBean getCategory() {
        return category;
    }

    public void setCategory(CourseCategoryBean category) {
        this.category = category;
    }
}
