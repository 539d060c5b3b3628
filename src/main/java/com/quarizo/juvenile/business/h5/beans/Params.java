/*
 * One key/value pair, serialized under the JSON keys "key" and "value", both empty by default.
 */
package com.quarizo.juvenile.business.h5.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class Params extends BaseBean {
    @SerializedName("key")
    public String key="";
    @SerializedName("value")
    public String value="";
}
