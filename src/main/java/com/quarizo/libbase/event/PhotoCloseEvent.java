/*
 * Reports that the big image page closed, with its source in event; the one-argument constructor
 * leaves event at 0.
 */
package com.quarizo.libbase.event;

/**
 * 大图页关闭; event 标明来源 (如 PhotoPagerActivity.FROM_PPT)
 */
public class PhotoCloseEvent extends BaseEvent {

    public int event;

    public PhotoCloseEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public PhotoCloseEvent(Class<?> eventClazz, int event) {
        super(eventClazz);
        this.event = event;
    }

    public int getEvent() {
        return event;
    }

}
