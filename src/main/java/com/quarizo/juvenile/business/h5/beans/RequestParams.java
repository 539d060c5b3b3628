/*
 * Describes a request as a path plus lists of header and parameter key/value pairs, with string
 * fields named successFunction and errorFunction. The lists start empty rather than null, and the
 * strings start as empty strings.
 */
package com.quarizo.juvenile.business.h5.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestParams extends BaseBean {

    @SerializedName("headers")
    public List<Params> headers=new ArrayList<>();
    @SerializedName("params")
    public List<Params> params=new ArrayList<>();
    @SerializedName("path")
    public String path="";

    @SerializedName("successFunction")
    public String successFunction="";
    @SerializedName("errorFunction")
    public String errorFunction="";

}
