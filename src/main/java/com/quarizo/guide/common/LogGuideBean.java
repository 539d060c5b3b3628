package com.quarizo.guide.common;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * Click-tracking data bound to the confirm button of the register guide: the chosen sex, age and
 * grade keys.
 */
public class LogGuideBean extends BaseBean {

    /**
     * The serialized names are the keys in the tracking data; a field can be renamed without
     * changing its key.
     */
    @SerializedName("sex")
    public String sex;

    @SerializedName("age")
    public String age;

    @SerializedName("grade")
    public String grade;
}
