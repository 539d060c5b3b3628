/*
 * Carries nothing but the sending class to close the page.
 */
package com.quarizo.libbase.event;

/**
 * 一键登录页需要关闭
 */
public class QuickLoginEvent extends BaseEvent {

    public QuickLoginEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
