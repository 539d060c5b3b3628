package com.quarizo.comppassport.ui.guide.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * Click-tracking data bound to the register guide's confirm button: the chosen sex and grade.
 */
public class LogGuideBean extends BaseBean {

    /**
     * The names are fixed so renaming the fields keeps the logged keys.
     */
    @SerializedName("sex")
    public String sex;

    @SerializedName("grade")
    public String grade;
}
