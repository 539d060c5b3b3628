/*
 * Gson envelope of a room response: numeric code, "msg" text and room data under "data".
 */
package com.ixtavan.player.playback.bean;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("data")
    public PBRoomData roomData;
    @SerializedName("msg")
    public String message;
    public int code;

}
