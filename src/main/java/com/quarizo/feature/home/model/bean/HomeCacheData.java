/*
 * Gathers the home screen's section data into one object: a list per section bean type plus a list
 * of keys, named for Gson by @SerializedName and also Java-Serializable. Every section list starts
 * empty, so a missing key leaves an empty list. Java serialization of an instance fails at runtime
 * unless every list element's class is Serializable as well.
 */
package com.quarizo.feature.home.model.bean;

import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean;
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean;
import com.quarizo.feature.freezone.model.bean.HeadLineBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 此类描述的是: 首页缓存数据封装类
 *
 */
public class HomeCacheData implements Serializable {

    /**
     * Kept at 1L; Java serialization rejects a stream whose UID differs from the class's, so
     * changing this makes data written earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unlike the section lists this one starts null and stays null when the key is absent.
     */
    @SerializedName("keys")
    public ArrayList<String> keys = null;

    //-----------------------------------------------------------------------------------------
    //首页数据
    @SerializedName("bannerBeans")
    public ArrayList<BannerBean> bannerBeans = new ArrayList<>();

    /**
     * The stored key is categoryBeas, not the field name; data saved under that key is read back
     * only while the spelling stays unchanged.
     */
    @SerializedName("categoryBeas")
    public ArrayList<CategoryBean> categoryBeans = new ArrayList<>();

    @SerializedName("openClassBeans")
    public ArrayList<PublicClassBean> openClassBeans = new ArrayList<>();

    @SerializedName("operationBeans")
    public ArrayList<OperationBean> operationBeans = new ArrayList<>();

    @SerializedName("topicVerticalBeans")
    public ArrayList<TopicVerticalBean> topicVerticalBeans = new ArrayList<>();

    @SerializedName("topicHorizontalBeans")
    public ArrayList<TopicHorizontalBean> topicHorizontalBeans = new ArrayList<>();

    @SerializedName("topicHorizontalWithNumBeans")
    public ArrayList<TopicHorizontalWithNumBean> topicHorizontalWithNumBeans = new ArrayList<>();

    @SerializedName("topicVerticalWithAuthorBeans")
    public ArrayList<TopicVerticalWithSlogonBean> topicVerticalWithAuthorBeans = new ArrayList<>();

    @SerializedName("broadcastCaptainBeans")
    public ArrayList<BroadcastCaptainBean> broadcastCaptainBeans = new ArrayList<>();

    @SerializedName("topicImgBeans")
    public ArrayList<TopicImgBean> topicImgBeans = new ArrayList<>();

    @SerializedName("topicImgWithNumBeans")
    public ArrayList<TopicImgWithNumBean> topicImgWithNumBeans = new ArrayList<>();

    @SerializedName("homeHorizontalImageBeans")
    public ArrayList<HomeHorizontalImageBean> homeHorizontalImageBeans = new ArrayList<>();

    @SerializedName("homeRankBeans")
    public ArrayList<HomeRankBean> homeRankBeans = new ArrayList<>();

    @SerializedName("homeSectionBeans")
    public ArrayList<HomeTopicSectionBean> homeSectionBeans = new ArrayList<>();

    /**
     * Key spelled topicVierticalNewBeans; the same rule as categoryBeas applies.
     */
    @SerializedName("topicVierticalNewBeans")
    public ArrayList<HeadLineBean> topicVerticalNewBeans = new ArrayList<>();

    @SerializedName("homeVideoBeans")
    public ArrayList<FreeVideoCourseBean> homeVideoBeans = new ArrayList<>();

    @SerializedName("freeFourCaseBeans")
    public ArrayList<FreeFourCaseBean> freeFourCaseBeans = new ArrayList<>();

    @SerializedName("homeFourCaseBeans")
    public ArrayList<HomeFourCaseBean> homeFourCaseBeans = new ArrayList<>();

    @SerializedName("homeBigImageOperatingBeans")
    public ArrayList<HomeBigImageOperatingBean> homeBigImageOperatingBeans = new ArrayList<>();

}
