/*
 * Gson-mapped description of one video: its default definitions, cover picture and logo URLs,
 * duration, audio URL and size, watermark, sections, per-definition PlayInfo and ad lists. Each
 * nested static type maps one nested JSON object, and @SerializedName ties the snake_case keys to
 * the Java fields.
 */
package com.baijiahulian.player.bean;

import com.baijiayun.download.constant.DownloadInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoItem {

    public static class PlayInfo {

        public PlayItem audio;
        public PlayItem high;
        public PlayItem low;
        public PlayItem superHD;
        /**
         * A Java identifier cannot begin with a digit, so the JSON keys 720p and 1080p land on
         * these underscore-prefixed fields.
         */
        @SerializedName("720p")
        public PlayItem _720p;
        @SerializedName("1080p")
        public PlayItem _1080p;
    }

    public static class WaterMark {

        public String pos;
        public String url;
    }

    /**
     * The only nested type with a constructor, so code can build a definition entry directly as
     * well as through Gson.
     */
    public static class DefinitionItem {

        public String type;
        public String name;

        public DefinitionItem(String type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    /**
     * Ads before and after playback, each as an array; Gson leaves an array null when its key is
     * missing from the JSON.
     */
    public static class AdInfo {
        public AdItemInfo[] start;
        public AdItemInfo[] end;
    }

    public static class AdItemInfo {
        @SerializedName("ad_id")
        public long adId;
        public int duration;
        public int width;
        public int height;
        @SerializedName("img_url")
        public String imageUrl;
        @SerializedName("ad_type")
        public int adType;
        @SerializedName("show_timer")
        public int showTimer;
        @SerializedName("skip_ad")
        public int skipAd;
        @SerializedName("skip_ad_seconds")
        public int skipAdSeconds;
        @SerializedName("click_jump_url")
        public String jumpUrl;
        public String description;
    }


    @Expose
    public DownloadInfo downloadInfo;
    @SerializedName("playback_default_definition")
    public String playbackDefDefinition;
    @SerializedName("vod_default_definition")
    public String vodDefaultDefinition;
    public String guid;
    @SerializedName("init_pic")
    public String initPicture;
    @SerializedName("video_id")
    public long videoId;
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("audio_size")
    public long audioSize;

    public long duration;

    @SerializedName("audio_url")
    public String audioUrl;
    /**
     * Type and name pairs listing the definitions, unlike the fixed named slots in PlayInfo.
     */
    public List<DefinitionItem> definition;

    @SerializedName("video_watermark")
    public WaterMark waterMark;

    @SerializedName("video_info")
    public SectionItem videoInfo;

    @SerializedName("section_list")
    public SectionItem[] sectionList;

    @SerializedName("play_info")
    public PlayInfo playInfo;

    public String url;

    public AdInfo ad;

    @SerializedName("report_interval")
    public int reportInterval;

    @SerializedName("start_video")
    public String startVideo;
    @SerializedName("end_video")
    public String endVideo;

}
