/*
 * Carries nothing but the sending class when the player closes.
 */
package com.quarizo.libbase.event;

/**
 * 播放页关闭
 */
public class PlayerActCloseEvent extends BaseEvent {

    public PlayerActCloseEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
