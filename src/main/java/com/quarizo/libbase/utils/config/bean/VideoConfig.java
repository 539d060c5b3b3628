/*
 * Holds the screenPlay int from the video config, which stays 1 when the key is absent.
 */
package com.quarizo.libbase.utils.config.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class VideoConfig extends BaseBean {
    @SerializedName("screenPlay")
    public int screenPlay = 1;

}
