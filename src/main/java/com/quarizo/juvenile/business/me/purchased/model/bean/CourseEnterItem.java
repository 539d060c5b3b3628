/*
 * Gson-mapped bean for one course entry: course, chapter and schedule ids and titles, timing
 * values and two integer status codes. Only fields marked with Expose take part when the Gson
 * instance is built to require that annotation, and each JSON key matches its field name.
 */
package com.quarizo.juvenile.business.me.purchased.model.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseEnterItem extends BaseItem {

    @Expose
    @SerializedName("courseId")
    public String courseId;
    @Expose
    @SerializedName("courseTitle")
    public String courseTitle;
    @Expose
    @SerializedName("chapterId")
    public String chapterId;
    @Expose
    @SerializedName("chapterTitle")
    public String chapterTitle;
    @Expose
    @SerializedName("scheduleId")
    public String scheduleId;
    @Expose
    @SerializedName("preTime")
    public long preTime;
    @Expose
    @SerializedName("timeTips")
    public String timeTips;
    @Expose
    @SerializedName("liveStartTime")
    public long liveStartTime;
    @Expose
    @SerializedName("liveEndTime")
    public long liveEndTime;
    @Expose
    @SerializedName("liveStatus")
    public int liveStatus;
    @Expose
    @SerializedName("videoStatus")
    public int videoStatus;
}
