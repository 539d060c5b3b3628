/*
 * Holds the age, grade and sex choices for a registration step as parsed from JSON: three lists of
 * key/value options plus one default key for each list. Each field's JSON name comes from
 * @SerializedName. Every accessor first asks the static $ddIncementalChange hook whether to hand
 * the call off, and reads or writes the field only when the hook is null or declines.
 */
package com.quarizo.guide.ui.register.step2.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class AgeAndGradeBean extends BaseBean {
    /**
     * Static hook shared by all instances. Java leaves it null until something outside this class
     * assigns it, and while it is null every accessor below goes straight to its field.
     */
    static DDIncementalChange $ddIncementalChange;
    /**
     * Kept as a bare string, and nothing in this class ties it to an entry of agesConf. A key that
     * appears in none of the entries passes through unchanged.
     */
    @Expose
    @SerializedName("ageDefaultKey")
    private String ageDefaultKey;
    @Expose
    @SerializedName("gradeDefaultKey")
    private String gradeDefaultKey;
    @Expose
    @SerializedName("sexDefaultKey")
    private String sexDefaultKey;
    /**
     * Starts as null and stays null when the JSON has no "agesConf" key, so callers must check for
     * null as well as for an empty list.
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

    public List<RegisterConfigBean> getAgesConf() {
        // The hook gets this instance, a fixed integer and an empty argument array. If isNeedPatch
        // returns true, accessDispatch with the same integer produces the result, cast to List,
        // and the field is never read.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1775012370, new Object[0])) {
            return (List) $ddIncementalChange.accessDispatch(this, 1775012370);
        }
        return this.agesConf;
    }

    public void setAgesConf(List<RegisterConfigBean> list) {
        // The new list travels in the argument array so the hook can see it. When the hook takes
        // the call, the else branch is skipped and agesConf is not assigned here.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1519898222, new Object[]{list})) {
            $ddIncementalChange.accessDispatch(this, -1519898222, list);
        } else {
            // Stores the caller's list reference as given, with no copy, so later changes to that
            // list show through getAgesConf.
            this.agesConf = list;
        }
    }

    public List<RegisterConfigBean> getSexConf() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1930987028, new Object[0])) {
            return (List) $ddIncementalChange.accessDispatch(this, -1930987028);
        }
        return this.sexConf;
    }

    public void setSexConf(List<RegisterConfigBean> list) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -220600992, new Object[]{list})) {
            $ddIncementalChange.accessDispatch(this, -220600992, list);
        } else {
            this.sexConf = list;
        }
    }

    public List<RegisterConfigBean> getGradeConf() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1976434213, new Object[0])) {
            return (List) $ddIncementalChange.accessDispatch(this, -1976434213);
        }
        return this.gradeConf;
    }

    public void setGradeConf(List<RegisterConfigBean> list) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -116699567, new Object[]{list})) {
            $ddIncementalChange.accessDispatch(this, -116699567, list);
        } else {
            this.gradeConf = list;
        }
    }

    public String getAgeDefaultKey() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 246935122, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 246935122);
        }
        return this.ageDefaultKey;
    }

    public void setAgeDefaultKey(String ageDefaultKey) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -52052532, new Object[]{ageDefaultKey})) {
            $ddIncementalChange.accessDispatch(this, -52052532, ageDefaultKey);
        } else {
            this.ageDefaultKey = ageDefaultKey;
        }
    }

    public String getSexDefaultKey() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2061041163, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 2061041163);
        }
        return this.sexDefaultKey;
    }

    public void setSexDefaultKey(String sexDefaultKey) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 350659891, new Object[]{sexDefaultKey})) {
            $ddIncementalChange.accessDispatch(this, 350659891, sexDefaultKey);
        } else {
            this.sexDefaultKey = sexDefaultKey;
        }
    }

    /**
     * Uses the same hand-off as the list getters, but casts the dispatch result to String.
     */
    public String getGradeDefaultKey() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 277882618, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 277882618);
        }
        return this.gradeDefaultKey;
    }

    public void setGradeDefaultKey(String gradeDefaultKey) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1147368156, new Object[]{gradeDefaultKey})) {
            $ddIncementalChange.accessDispatch(this, -1147368156, gradeDefaultKey);
        } else {
            this.gradeDefaultKey = gradeDefaultKey;
        }
    }
}
