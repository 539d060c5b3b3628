/*
 * Holds registration options read from JSON: three lists of RegisterConfigBean choices and three
 * default key strings, exposed through plain getters and setters.
 */
package com.quarizo.comppassport.ui.guide.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgeAndGradeBean extends BaseBean{

    /**
     * Starts null and stays null if the JSON lacks the key, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("agesConf")
    private List<RegisterConfigBean> agesConf = null;
    @Expose
    @SerializedName("sexConf")
    private List<RegisterConfigBean> sexConf = null;
    @Expose
    @SerializedName("gradeConf")
    private List<RegisterConfigBean> gradeConf = null;

    /**
     * Kept exactly as received; nothing here checks that the key matches an entry in the
     * corresponding list.
     */
    @Expose
    @SerializedName("ageDefaultKey")
    private String ageDefaultKey;

    @Expose
    @SerializedName("sexDefaultKey")
    private String sexDefaultKey;

    @Expose
    @SerializedName("gradeDefaultKey")
    private String gradeDefaultKey;


    public List<RegisterConfigBean> getAgesConf() {
        return agesConf;
    }

    /**
     * The parameter name differs from the field, but it replaces agesConf wholesale and keeps the
     * caller's list reference.
     */
    public void setAgesConf(List<RegisterConfigBean> ages) {
        this.agesConf = ages;
    }

    public List<RegisterConfigBean> getSexConf() {
        return sexConf;
    }

    public void setSexConf(List<RegisterConfigBean> sexConf) {
        this.sexConf = sexConf;
    }

    public List<RegisterConfigBean> getGradeConf() {
        return gradeConf;
    }

    public void setGradeConf(List<RegisterConfigBean> gradeConf) {
        this.gradeConf = gradeConf;
    }

    public String getAgeDefaultKey() {
        return ageDefaultKey;
    }

    public void setAgeDefaultKey(String ageDefaultKey) {
        this.ageDefaultKey = ageDefaultKey;
    }

    public String getSexDefaultKey() {
        return sexDefaultKey;
    }

    public void setSexDefaultKey(String sexDefaultKey) {
        this.sexDefaultKey = sexDefaultKey;
    }

    public String getGradeDefaultKey() {
        return gradeDefaultKey;
    }

    public void setGradeDefaultKey(String gradeDefaultKey) {
        this.gradeDefaultKey = gradeDefaultKey;
    }
}
