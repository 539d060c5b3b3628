/*
 * Public-field record for one stream source: its URLs, picture size, file size and duration.
 */
package com.baijiahulian.player.bean;

public class CDNInfo {

    public String cdn;
    public String definition;
    public long duration;
    public String enc_url;
    public int height;
    public long size;
    public String url;
    public int weight;
    public int width;

}
