/*
 * Holds a width and a height read from JSON, each 0 when the key is absent, with getters but no
 * setters.
 */
package com.quarizo.bizmodel.bean.course;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CourseIntroduceTypeAttribute extends BaseBean {

    @SerializedName("width")
    private int width = 0;
    @SerializedName("height")
    private int height = 0;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
