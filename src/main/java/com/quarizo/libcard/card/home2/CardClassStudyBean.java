/*
 * Holds one card's data as Gson maps it from JSON: a title, a moreName label, a params_uuid
 * string, a ResultList of HomeMethodItem under the key "course", and a CourseCategoryBean under
 * "category". Each field is reached only through a plain getter and setter, with no checks or
 * defaults.
 */
package com.quarizo.libcard.card.home2;

import com.quarizo.libbase.net.ResultList;
import com.quarizo.libcard.card.base.BaseCardBean;
import com.quarizo.libcard.card.home.HomeMethodItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No field has an initial value, so a key missing from the JSON leaves its field null, and the
 * getter returns that null unchanged.
 */
public class CardClassStudyBean extends BaseCardBean {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("moreName")
    private String moreName;

    @Expose
    @SerializedName("params_uuid")
    private String paramsUuid;

    /**
     * The HomeMethodItem element type is the one way this bean differs from CardClassSurpassBean
     * and CardClassSurpassSubBean.
     */
    @Expose
    @SerializedName("course")
    private ResultList<HomeMethodItem> course;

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

    public ResultList<HomeMethodItem> getCourse() {
        return course;
    }

    public void setCourse(ResultList<HomeMethodItem> course) {
        this.course = course;
    }

    public CourseCategoryBean getCategory() {
        return category;
    }

    public void setCategory(CourseCategoryBean category) {
        this.category = category;
    }
}
