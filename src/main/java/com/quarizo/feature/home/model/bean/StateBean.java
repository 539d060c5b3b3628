/*
 * Gson-mapped wrapper carrying a single integer status read from a response.
 */
package com.quarizo.feature.home.model.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateBean extends BaseBean{

    @SerializedName("status")
    @Expose
    public int status;

}
