/*
 * Carries no data; receivers rebind what they already hold.
 */
package com.quarizo.libbase.event;

/**
 * 首页数据需要重新绑定
 */
public class HomeNotifyEvent extends BaseEvent {

    public HomeNotifyEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
