/*
 * Carries nothing but the sending class when loading ends.
 */
package com.quarizo.libbase.event;

/**
 * 加载页结束
 */
public class LoadingFinishEvent extends BaseEvent {

    public LoadingFinishEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
