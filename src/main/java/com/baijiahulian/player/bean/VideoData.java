/*
 * Gson envelope holding a code, a message and one VideoItem payload.
 */
package com.baijiahulian.player.bean;

public class VideoData {


    public int code;
    public VideoItem data;
    public String msg;
}
