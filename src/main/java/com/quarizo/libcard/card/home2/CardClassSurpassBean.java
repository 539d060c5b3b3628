/*
 * Holds one card's data as Gson maps it from JSON, with the same keys as CardClassStudyBean except
 * that the "course" list holds HomeCourseItem entries. Getters and setters pass values through
 * unchanged, with no checks or defaults.
 */
package com.quarizo.libcard.card.home2;

import com.quarizo.libbase.net.ResultList;
import com.quarizo.libcard.card.base.BaseCardBean;
import com.quarizo.libcard.card.home.HomeCourseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields start null, so callers must expect null from any getter whose key the JSON left out.
 */
public class CardClassSurpassBean extends BaseCardBean{

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("moreName")
    private String moreName;

    @Expose
    @SerializedName("params_uuid")
    private String paramsUuid;

    @Expose
    @SerializedName("course")
    private ResultList<HomeCourseItem> course;

    @Expose
    @SerializedName("category")
    private CourseCategoryBean category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoreName() {
        return moreName;
    }

    public void setMoreName(String moreName) {
        this.moreName = moreName;
    }

    public String getParamsUuid() {
        return paramsUuid;
    }

    public void setParamsUuid(String paramsUuid) {
        this.paramsUuid = paramsUuid;
    }

    public ResultList<HomeCourseItem> getCourse() {
        return course;
    }

    public void setCourse(ResultList<HomeCourseItem> course) {
        this.course = course;
    }

    public CourseCategoryBean getCategory() {
        return category;
    }

    public void setCategory(CourseCategoryBean category) {
        this.category = category;
    }
}
