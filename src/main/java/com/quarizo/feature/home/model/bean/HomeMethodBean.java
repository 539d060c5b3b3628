/*
 * Gson model pairing a paged list of HomeMethodItem entries under key course with a
 * CourseCategoryBean under key category.
 */
package com.quarizo.feature.home.model.bean;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home.HomeMethodItem;
import com.quarizo.libbase.net.PagedResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 此类描述的是: 首页对象
 */
public class HomeMethodBean extends BaseBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Either field is null when its key is missing from the JSON, so getCourse and getCategory can
     * return null.
     */
    @Expose
    @SerializedName("course")
    private PagedResult<HomeMethodItem> course;

    @Expose  @SerializedName("category")
    private CourseCategoryBean category;

    public PagedResult<HomeMethodItem> getCourse() {
        return course;
    }

    public void setCourse(PagedResult<HomeMethodItem> course) {
        this.course = course;
    }

    public CourseCategoryBean getCategory() {
        return category;
    }

    public void setCategory(CourseCategoryBean category) {
        this.category = category;
    }
}
