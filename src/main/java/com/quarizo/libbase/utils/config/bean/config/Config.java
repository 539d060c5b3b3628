package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * Key styles mix snake_case and camelCase; each field maps its exact JSON name.
 */
public class Config extends BaseBean {

    @SerializedName("touping_h5")
    public String toupingH5;

    @SerializedName("liveDomainName")
    public String liveDomainName;

    /**
     * Missing keys leave these ints at 0; missing strings stay null.
     */
    @SerializedName("open_advertisement_time")
    public int openAdvertisementTime;

    @SerializedName("od_countdown_time")
    public int odCountdownTime;

    //公开课微信号分享文案
    @SerializedName("audio_share_count")
    public String audioShareCount;
    // 注册页顶部图片
    @SerializedName("register_page_top_image")
    public String registerPageTopImage;

    @SerializedName("welfare_content")
    public String welfareContent;

    @SerializedName("welfare_image")
    public String welfareImage;

    /**
     * Header image of the home ranking detail page; missing keys leave it null.
     */
    @SerializedName("home_rank_detail_head_img")
    public String homeRankDetailHeadImg;

    /**
     * How many times a day the splash ad may show; 0 when not set.
     */
    @SerializedName("splash_ad_show_times_in_day")
    public int splashAdShowTimesInDay;

    /** The casting (touping) page url. */
    public String getToupingH5Url() {
        return toupingH5;
    }

    /** Seconds the splash (open) ad shows ("open_advertisement_time"). */
    public int getSplashAdShowTime() {
        return openAdvertisementTime;
    }
}
