/*
 * Holds one string per network type, keyed "3G", "4G" and "wifi"; each defaults to "100" when its
 * key is missing.
 */
package com.quarizo.libbase.utils.config.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ImageConfig extends BaseBean {
    @SerializedName("3G")
    public String threeG = "100";

    @SerializedName("4G")
    public String fourG = "100";

    @SerializedName("wifi")
    public String wifi = "100";

}
