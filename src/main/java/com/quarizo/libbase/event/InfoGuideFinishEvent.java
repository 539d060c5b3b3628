/*
 * Carries nothing but the sending class when the guide ends.
 */
package com.quarizo.libbase.event;

/**
 * 注册信息引导完成
 */
public class InfoGuideFinishEvent extends BaseEvent {

    public InfoGuideFinishEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
