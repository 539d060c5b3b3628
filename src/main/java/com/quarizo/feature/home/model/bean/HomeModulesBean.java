/*
 * Parses the server's module list under the key modules and defines the style id strings of home
 * modules. HOME_MODULE_NAMES collects 14 of the 19 constants, the ones declared before the blank
 * line; the five declared after it are not in that list, so a lookup in the list does not find
 * them.
 */
package com.quarizo.feature.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeModulesBean {

    /**
     * Null when the response has no modules key.
     */
    @SerializedName("modules")
    public List<HomeModuleItemBean> moduleItemBeans;

    /**
     * 首页默认模块列表
     */
    public static final String CARD_BANNER_TOP = "card-banner-top"; //轮播图
    public static final String CARD_CATEGORY_ENTRANCE = "card-category-entrance"; //分类入口
    public static final String CARD_OPERATING_ACTIVITY = "card-operating-activity"; //运营活动
    public static final String CARD_BROADCAST_CAPTAIN = "card-broadcast-captain"; //广播电台
    public static final String CARD_OPEN_CLASS = "card-open-class"; //公开课
    public static final String CARD_VERTICAL_STYLE = "card-vertical-style"; //竖版列表模块
    public static final String CARD_HORIZON_STYLE = "card-horizon-style"; //横版列表
    public static final String CARD_HORIZON_NUMBER_STYLE = "card-horizon-number-style"; //横版列表模块-有序号
    public static final String CARD_VERTICAL_STYLE_FREE = "card-vertical-style-free"; //限免专区 - 竖版列表模块
    public static final String CARD_VIDEO_STYLE = "card-video-style"; //视频区域
    public static final String CARD_FOUR_CASE_STYLE = "card-four-case-style";
    /**
     * The string value, not the constant name, is what compares equal: this one is
     * card-chapter-style.
     */
    public static final String CARD_SECTION_STYLE = "card-chapter-style"; //章节试听 list
    public static final String CARD_VERTICAL_AUTHOR_STYLE = "card-vertical-author-style";
    public static final String CARD_OPERATING_ACTIVITY_BIG = "card-operating-activity-big"; //活动大图

    public static final String CARD_RANK_HORIZONTAL_STYLE = "card-rank-horizon-style"; //排行榜-横向滚动
    public static final String CARD_IMG_STYLE = "card-img-style"; //专题 - 竖版列表模块
    public static final String CARD_IMG_NUMBER_STYLE = "card-img-number-style"; //专题区域 - 竖版
    public static final String CARD_HOME_FOUR_CASE_STYLE = "card-four-case-subtitle-style";
    /**
     * Value is card-one-img-style, which differs from the constant name.
     */
    public static final String CARD_HORIZONTAL_IMAGE = "card-one-img-style"; //专题模块

    /**
     * Arrays.asList is copied into an ArrayList, so this shared static list accepts add and
     * remove, and every reader sees such a change.
     */
    public static final List<String> HOME_MODULE_NAMES = new ArrayList<>(Arrays.asList(
            CARD_BANNER_TOP,
            CARD_CATEGORY_ENTRANCE,
            CARD_OPERATING_ACTIVITY,
            CARD_BROADCAST_CAPTAIN,
            CARD_OPEN_CLASS,
            CARD_VERTICAL_STYLE,
            CARD_HORIZON_STYLE,
            CARD_HORIZON_NUMBER_STYLE,
            CARD_VERTICAL_STYLE_FREE,
            CARD_VIDEO_STYLE,
            CARD_FOUR_CASE_STYLE,
            CARD_SECTION_STYLE,
            CARD_VERTICAL_AUTHOR_STYLE,
            CARD_OPERATING_ACTIVITY_BIG
    ));
}
