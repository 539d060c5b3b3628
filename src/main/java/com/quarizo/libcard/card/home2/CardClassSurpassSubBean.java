/*
 * Holds one card's data as Gson maps it from JSON. Its fields, keys and accessors match
 * CardClassSurpassBean exactly, including the HomeCourseItem element type of the "course" list.
 */
package com.quarizo.libcard.card.home2;

import com.quarizo.libbase.net.ResultList;
import com.quarizo.libcard.card.base.BaseCardBean;
import com.quarizo.libcard.card.home.HomeCourseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No field is initialised and no setter validates its input, so a null from the JSON or from a
 * caller is stored and returned as is.
 */
public class CardClassSurpassSubBean extends BaseCardBean{

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("moreName")
    private String moreName;

    /**
     * paramsUuid is bound to the JSON key params_uuid. The key strings, not the field names, must
     * stay in step with the JSON being parsed.
     */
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
