/*
 * Gson response model that reads the JSON "suggest" array into a list of suggestion strings.
 */
package com.quarizo.feature.search.model.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAssociativeBean extends BaseBean {
    @SerializedName("suggest")
    public List<String> associativeWorlds;
}
