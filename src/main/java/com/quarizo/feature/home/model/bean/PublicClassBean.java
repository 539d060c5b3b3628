/*
 * Gson-mapped holder for one public-class appointment entry on the home screen, with public fields
 * and no logic. Each field carries @Expose, so it is still mapped when Gson is built to skip
 * unexposed fields.
 */
package com.quarizo.feature.home.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 公开课预约
 */
public class PublicClassBean extends HomeBaseBean {

    @SerializedName("videoPid")
    @Expose
    public String videoPid;
    @SerializedName("videoName")
    @Expose
    public String videoName;
    @SerializedName("coursePid")
    @Expose
    public String coursePid;
    @SerializedName("courseName")
    @Expose
    public String courseName;
    @SerializedName("courseCoverIndexUrl")
    @Expose
    public String courseCoverIndexUrl;
    /**
     * Held as a String rather than a number, so any arithmetic on it needs parsing first.
     */
    @SerializedName("appointmentNum")
    @Expose
    public String appointmentNum;
    @SerializedName("timeCopy")
    @Expose
    public String timeCopy;
    /**
     * Start and end are raw longs copied from the JSON as they are.
     */
    @SerializedName("courseStartTime")
    @Expose
    public long courseStartTime;
    @SerializedName("courseEndTime")
    @Expose
    public long courseEndTime;
    @SerializedName("liveStatus")
    @Expose
    public int liveStatus;
    @SerializedName("entryName")
    @Expose
    public String entryName;
    @SerializedName("appointmentStatus")
    @Expose
    public int appointmentStatus;
    @SerializedName("whiteListFlag")
    @Expose
    public int whiteListFlag;
    @SerializedName("preTime")
    @Expose
    public long preTime;

}
