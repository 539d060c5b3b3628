/*
 * Carries no page or offset, only the class asking for more.
 */
package com.quarizo.libbase.event;

/**
 * 加载更多免费音频
 */
public class LoadMoreFreeAudiosEvent extends BaseEvent {

    public LoadMoreFreeAudiosEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
