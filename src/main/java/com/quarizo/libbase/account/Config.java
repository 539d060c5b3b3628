/*
 * Holds the option lists for the age, grade and sex profile fields as Gson fills them from the
 * keys agesConf, gradeConf and sexConf. The fields have no initial value, so each getter returns
 * null when its key was absent and no setter has run, and callers must check before iterating.
 */
package com.quarizo.libbase.account;

import com.google.gson.annotations.SerializedName;
import com.quarizo.libbase.usercenter.model.IGCUserConfigItem;

import java.util.List;

/**
 * The choices of the account's profile fields: ages, grades and sexes (key sent to the server,
 * value shown).
 */
public class Config {

    @SerializedName("agesConf")
    private List<IGCUserConfigItem> agesConf;
    @SerializedName("gradeConf")
    private List<IGCUserConfigItem> gradeConf;
    @SerializedName("sexConf")
    private List<IGCUserConfigItem> sexConf;

    public List<IGCUserConfigItem> getAgesConf() {
        return agesConf;
    }

    public void setAgesConf(List<IGCUserConfigItem> agesConf) {
        this.agesConf = agesConf;
    }

    public List<IGCUserConfigItem> getGradeConf() {
        return gradeConf;
    }

    public void setGradeConf(List<IGCUserConfigItem> gradeConf) {
        this.gradeConf = gradeConf;
    }

    public List<IGCUserConfigItem> getSexConf() {
        return sexConf;
    }

    public void setSexConf(List<IGCUserConfigItem> sexConf) {
        this.sexConf = sexConf;
    }
}
