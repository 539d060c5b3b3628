/*
 * Gson-mapped record pairing a definition label and size with an array of CDNInfo sources.
 */
package com.baijiahulian.player.bean;

import com.google.gson.annotations.SerializedName;

public class PlayItem {

    @SerializedName(value = "cdn_list")
    public CDNInfo[] cdnList;
    public String definition;
    public long size;
}
