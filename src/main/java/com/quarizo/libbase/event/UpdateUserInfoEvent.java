/*
 * Reports edited user info with a sender-chosen code in currentEvent; the one-argument constructor
 * leaves the code at 0.
 */
package com.quarizo.libbase.event;

/**
 * 用户信息已修改
 */
public class UpdateUserInfoEvent extends BaseEvent {

    public int currentEvent;

    public UpdateUserInfoEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public UpdateUserInfoEvent(Class<?> eventClazz, int currentEvent) {
        super(eventClazz);
        this.currentEvent = currentEvent;
    }

    public int getCurrentEvent() {
        return currentEvent;
    }

}
