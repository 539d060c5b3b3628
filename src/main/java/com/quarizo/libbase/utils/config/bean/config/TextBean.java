/*
 * Holds display strings from the config's "text" section. Fields with @SerializedName take the
 * named key; the rest, under Gson's default naming, read keys spelled as their own field names.
 * Only live_course_text, kick_text and the two audio_study copies start as empty strings. The
 * others are null until the JSON supplies them. The four live-course fields are private with
 * getters and setters, and the rest are public.
 */
package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class TextBean extends BaseBean {

    @SerializedName("sell_tips")
    public String sellTips;


    /**
     * 非直播课程文案
     */
    @SerializedName("live_course_text")
    private String live_course_text = "";
    /**
     * 直播课被踢文案
     */
    @SerializedName("kick_text")
    private String kick_text = "";
    /**
     * 标题和描述
     */
    @SerializedName("live_course_title")
    private String liveCourseTitle;

    @SerializedName("live_course_content")
    private String liveCourseContent;

    /**
     * The field name differs from its key "index_bottom_text".
     */
    @SerializedName("index_bottom_text")
    public String loadMorePlaceHolderText;


    /**
     * 音频学习计划手动标记“在学习“文字
     */
    public String audio_study_learning_copy = "";
    /**
     * 音频学习计划手动标记“已学完”文字
     */
    public String audio_study_learned_copy = "";
    /**
     * 读书计划副标题
     */
    public String read_plan_tip;
    /**
     * 读书计划购买提示文案
     */
    public String read_plan_buy_tip;

    /**
     * 读书计划刪除笔记提示文案
     */
    public String read_plan_note_delete_tip;

    /**
     * 读书计划音频未播放提示
     */
    public String read_plan_music_text;

    @SerializedName("weibo_to_text")
    public String weiboToText;

    public String getLive_course_text() {
        return live_course_text;
    }

    public void setLive_course_text(String live_course_text) {
        this.live_course_text = live_course_text;
    }

    public String getKick_text() {
        return kick_text;
    }

    public void setKick_text(String kick_text) {
        this.kick_text = kick_text;
    }

    public String getLiveCourseTitle() {
        return liveCourseTitle;
    }

    public void setLiveCourseTitle(String liveCourseTitle) {
        this.liveCourseTitle = liveCourseTitle;
    }

    public String getLiveCourseContent() {
        return liveCourseContent;
    }

    public void setLiveCourseContent(String liveCourseContent) {
        this.liveCourseContent = liveCourseContent;
    }
}
