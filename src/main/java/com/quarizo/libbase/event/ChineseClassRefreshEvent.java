/*
 * Asks for a refresh, carrying nothing but the sending class.
 */
package com.quarizo.libbase.event;

/**
 * 语文课页面刷新
 */
public class ChineseClassRefreshEvent extends BaseEvent {

    public ChineseClassRefreshEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
