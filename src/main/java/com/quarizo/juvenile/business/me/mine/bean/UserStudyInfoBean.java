/*
 * Holds three integer study figures that Gson fills from the JSON keys records, days and
 * todayLearningTime, with plain getters and setters.
 */
package com.quarizo.juvenile.business.me.mine.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class UserStudyInfoBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fields are boxed Integers, so a key missing from the JSON leaves its getter returning null,
     * and unboxing that null throws NullPointerException.
     */
    @SerializedName("records")
    @Expose
    private Integer records;
    @SerializedName("days")
    @Expose
    private Integer days;
    @SerializedName("todayLearningTime")
    @Expose
    private Integer todayLearningTime;

    public Integer getRecords() {
        return records;
    }

    public void setRecords(Integer records) {
        this.records = records;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getTodayLearningTime() {
        return todayLearningTime;
    }

    public void setTodayLearningTime(Integer todayLearningTime) {
        this.todayLearningTime = todayLearningTime;
    }
}
