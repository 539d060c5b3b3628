/*
 * Holds the root of a config document read with Gson, with one field per top-level key, each
 * mapped to its own section type. No field here has an initializer, so any section whose key is
 * missing stays null. The defaults set inside the section classes only apply once that section is
 * present. Accessors just store or return references, with no copying or validation.
 */
package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.utils.config.bean.ImageConfig;
import com.quarizo.libbase.utils.config.bean.VideoConfig;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigBean extends BaseBean {

    @SerializedName("text")
    private TextBean text;

    @SerializedName("image")
    private ImageConfig image;

    @SerializedName("videoConfig")
    private VideoConfig videoConfig;

    @SerializedName("switch")
    private Switch switchs;

    @SerializedName("third")
    private AuthThird third;

    @SerializedName("guide")
    private Guide guide;

    public TextBean getText() {
        return text;
    }

    public void setText(TextBean text) {
        this.text = text;
    }

    public ImageConfig getImage() {
        return image;
    }

    public void setImage(ImageConfig image) {
        this.image = image;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public void setVideoConfig(VideoConfig videoConfig) {
        this.videoConfig = videoConfig;
    }

    /**
     * getSwitchs and getSwitch return this same field, and setSwitchs and setSwitch both overwrite
     * it, so either name sees the other's writes.
     */
    public Switch getSwitchs() {
        return switchs;
    }

    public void setSwitchs(Switch switchs) {
        this.switchs = switchs;
    }

    public AuthThird getThird() {
        return third;
    }

    public void setThird(AuthThird third) {
        this.third = third;
    }

    public Guide getGuide() {
        return guide;
    }

    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    @SerializedName("config")
    private Config config;

    @SerializedName("live")
    private LiveBean live;

    @SerializedName("protocol")
    private Protocol protocol;

    @SerializedName("score")
    private Score score;

    public Switch getSwitch() {
        return switchs;
    }

    public void setSwitch(Switch switchs) {
        this.switchs = switchs;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    @SerializedName("packageManager")
    private List<String> packageManager;

    /**
     * Returns the stored list itself, so changes made by a caller show up in this bean. It is
     * null, not empty, when "packageManager" is absent.
     */
    public List<String> getPackageManager() {
        return packageManager;
    }

    public void setPackageManager(List<String> packageManager) {
        this.packageManager = packageManager;
    }

    @SerializedName("router")
    private RouterBean router;

    public RouterBean getRouter() {
        return router;
    }

    public void setRouter(RouterBean router) {
        this.router = router;
    }

    @SerializedName("discount_coupon")
    private CouponBean coupon;

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean couponBean) {
        this.coupon = couponBean;
    }

    @SerializedName("normal_switch")
    private NormalSwitch normalSwitch;

    public NormalSwitch getNormalSwitch() {
        return normalSwitch;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public ConfigBean setNormalSwitch(NormalSwitch normalSwitch) {
        this.normalSwitch = normalSwitch;
        return this;
    }

    public AiyouBean aiyou;
}
