/*
 * Gson-mapped record for one entry of a section list, with @SerializedName binding the snake_case
 * JSON keys to camelCase fields.
 */
package com.baijiahulian.player.bean;

import com.google.gson.annotations.SerializedName;

public class SectionItem {

    @SerializedName("partner_id")
    public long partnerId;
    @SerializedName("serial_number")
    public long serialNumber;
    public String title;
    @SerializedName("video_id")
    public long videoId;

}
