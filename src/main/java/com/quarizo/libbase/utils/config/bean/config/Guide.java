/*
 * Holds the guide section's tips object, which is null when missing and has no setter.
 */
package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class Guide extends BaseBean {

    @SerializedName("tips")
    private Tips tips;

    public Tips getTips() {
        return tips;
    }
}
