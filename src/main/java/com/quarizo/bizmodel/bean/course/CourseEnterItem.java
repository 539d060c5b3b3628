/*
 * Holds the entry state of one course as read by Gson from JSON: a timing tip, live and video
 * status codes, live start, end and effective times, learning progress, and the course, chapter
 * and schedule identifiers.
 */
package com.quarizo.bizmodel.bean.course;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain public fields with no accessors or logic. Numeric fields are primitives, so a key missing
 * from the JSON leaves 0, which lies outside the listed liveStatus and videoStatus codes, while
 * string fields stay null.
 */
public class CourseEnterItem extends BaseItem {
    /* 上课时间提示语 */
    @Expose
    @SerializedName("timeTips")
    public String timeTips;

    /* 直播状态 1未开始 2直播中 3已结束 */
    @Expose
    @SerializedName("liveStatus")
    public int liveStatus;

    /* 课程状态 1 在售 2 过期 */
    @Expose
    @SerializedName("videoStatus")
    public int videoStatus;

    /* 直播开始时间 */
    @Expose
    @SerializedName("liveStartTime")
    public long liveStartTime;

    /* 直播结束时间 */
    @Expose
    @SerializedName("liveEndTime")
    public long liveEndTime;

    /* 预计生效时间 */
    @Expose
    @SerializedName("preTime")
    public long preTime;

    /* 学习进度:乘100 */
    @Expose
    @SerializedName("learnProgress")
    public float learnProgress;

    /* 课程ID */
    @Expose
    @SerializedName("courseId")
    public String courseId;

    /* 课程名称 */
    @Expose
    @SerializedName("courseTitle")
    public String courseTitle;

    /* 课程小节ID */
    @Expose
    @SerializedName("chapterId")
    public String chapterId;

    /* 课程小节标题 */
    @Expose
    @SerializedName("chapterTitle")
    public String chapterTitle;

    /* 节点ID */
    @Expose
    @SerializedName("scheduleId")
    public String scheduleId;

}
