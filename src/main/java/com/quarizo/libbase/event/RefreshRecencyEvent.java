/*
 * Carries no data, only the class asking for the refresh.
 */
package com.quarizo.libbase.event;

/**
 * 最近学习需要刷新
 */
public class RefreshRecencyEvent extends BaseEvent {

    public RefreshRecencyEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
