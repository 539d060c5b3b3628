/*
 * Carries no speed value, only the class that changed it.
 */
package com.quarizo.libbase.event;

/**
 * 音频倍速改变
 */
public class AudioSpeedEvent extends BaseEvent {

    public AudioSpeedEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
