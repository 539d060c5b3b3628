/*
 * Gson model with the same shape as HomeAdvanceBean but holding HomeMethodItem entries.
 * DdFindService.courseMethod parses into it, while courseAdvance calls the same path and uses
 * HomeAdvanceBean.
 */
package com.quarizo.comfind.ui.all.bean;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.multitype.home.HomeMethodItem;
import com.quarizo.libbase.multitype.home2.CourseCategoryBean;
import com.quarizo.libbase.net.a_2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 主页大师课、课程、听课 列表
 */
public class HomeMethodBean extends BaseBean {
    @Expose
    @SerializedName("category")
    private CourseCategoryBean category;
    /**
     * A missing course key leaves this field null, so callers of getCourse must handle null.
     */
    @Expose
    @SerializedName("course")
    private a_2<HomeMethodItem> course;

    public a_2<HomeMethodItem> getCourse() {
        return course;
    }

    public void setCourse(a_2<HomeMethodItem> course) {
        this.course = course;
    }

    public CourseCategoryBean getCategory() {
        return category;
    }

    public void setCategory(CourseCategoryBean category) {
        this.category = category;
    }
}
