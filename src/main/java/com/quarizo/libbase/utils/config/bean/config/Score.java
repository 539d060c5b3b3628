/*
 * Holds the list under the score section's "text" key. It starts as an empty ArrayList, so a
 * missing key yields an empty list rather than null.
 */
package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.utils.config.bean.ScoreConfigBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Score extends BaseBean {

    @SerializedName("text")
    public List<ScoreConfigBean> scoreConfigList = new ArrayList<>();

}
