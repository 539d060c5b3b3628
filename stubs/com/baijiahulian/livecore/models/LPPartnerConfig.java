// Stand-in for the BaiJia live SDK's partner configuration of a room (the "partner_config" of the room's
// enter answer): the switches that the app reads.
package com.baijiahulian.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPPartnerConfig {

    /** 0: animated (H5) PPT may be used; 1: static page images only. */
    @SerializedName("ppt_animation_disable")
    public int PPTAnimationDisable;
}
