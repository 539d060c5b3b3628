/*
 * Holds on/off flags from the config's "switch" section. Each flag defaults to 1 or "1", so a
 * section that lacks a key keeps that value. Flags are typed as Integer, int or String, so the
 * same setting reads as 1 or "1" depending on the getter. Three extra getters expose autoPoint,
 * exchangePoint and detailAutoPlaySwitch under a second name.
 */
package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class Switch extends BaseBean {

    /**
     * Boxed Integer, so unlike exchangePoint it can hold null, and unboxing a null throws.
     */
    @SerializedName("autoPoint")
    private Integer autoPoint = 1;

    @SerializedName("exchangePoint")
    private int exchangePoint = 1;

    @SerializedName("tourist_model")
    private String touristModel = "1";

    @SerializedName("toupingStatus")
    private String toupingStatus = "1";

    @SerializedName("liveStream")
    private Integer liveStream = 1;

    @SerializedName("push_switch")
    private String pushSwitch = "1";

    /**
     * 是否自动播放详情页视频
     */
    @SerializedName("detail_auto_play_switch")
    private Integer detailAutoPlaySwitch = 1;

    public Integer getAutoPoint() {
        return autoPoint;
    }

    public int getExchangePoint() {
        return exchangePoint;
    }

    public String getTouristModel() {
        return touristModel;
    }

    public String getToupingStatus() {
        return toupingStatus;
    }

    public Integer getLiveStream() {
        return liveStream;
    }

    public String getPushSwitch() {
        return pushSwitch;
    }

    /** The auto-point flag under the name the config reader uses. */
    public Integer getAutoPointFlag() {
        // Returns the same field as getAutoPoint.
        return autoPoint;
    }

    /** The exchange-centre flag ("exchangePoint"). */
    public int getExchangeCenterFlag() {
        // Returns the same value as getExchangePoint.
        return exchangePoint;
    }

    /** Whether detail-page videos play by themselves ("detail_auto_play_switch"). */
    public Integer getVideoConfig() {
        // Reads detailAutoPlaySwitch, not VideoConfig's screenPlay.
        return detailAutoPlaySwitch;
    }
}
