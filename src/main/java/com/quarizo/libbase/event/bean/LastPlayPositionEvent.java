/*
 * Event built on BaseEvent with a sender class, carrying a playback kind and a course chapter id,
 * both changeable through setters after construction.
 */
package com.quarizo.libbase.event.bean;

import com.quarizo.libbase.event.BaseEvent;
import com.meituan.robust.ChangeQuickRedirect;

public class LastPlayPositionEvent extends BaseEvent {
    public static final int TYPE_VIDEO_DEMAND = 1000;
    public static final int TYPE_VIDEO_LIVE = 2000;
    public static final int TYPE_AUDIO = 3000;

    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;
    private String courseChapterId;

    /**
     * Leaves type at 0, which matches none of the TYPE_ constants until setType is called.
     */
    public LastPlayPositionEvent(Class<?> clazz) {
        super(clazz);
    }

    public LastPlayPositionEvent(Class<?> clazz, int type) {
        super(clazz);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseChapterId() {
        return courseChapterId;
    }

    public void setCourseChapterId(String courseChapterId) {
        this.courseChapterId = courseChapterId;
    }
}
