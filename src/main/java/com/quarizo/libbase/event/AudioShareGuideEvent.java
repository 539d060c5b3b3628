/*
 * Signals the share guide with no payload beyond the sender class.
 */
package com.quarizo.libbase.event;

/**
 * 音频分享引导
 */
public class AudioShareGuideEvent extends BaseEvent {

    public AudioShareGuideEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
