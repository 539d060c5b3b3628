/*
 * Carries no data; receivers fetch the home content again.
 */
package com.quarizo.libbase.event;

/**
 * 首页需要重新请求数据
 */
public class HomeRefreshEvent extends BaseEvent {

    public HomeRefreshEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
