/*
 * Gson-mapped course reference: the JSON key id fills courseId, and source defaults to 0 when
 * absent.
 */
package com.quarizo.biz.course.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CourseInfo extends BaseBean {

    /**
     * 课程 id
     */
    @SerializedName("id")
    public String courseId;

    /**
     * 来源
     */
    @SerializedName("source")
    public int source;
}
