/*
 * Reports a changed playlist; the no-argument constructor sends it with a null sender class.
 */
package com.quarizo.libbase.event;

/**
 * 播放列表内容改变
 */
public class PlaylistUpdateEvent extends BaseEvent {

    public PlaylistUpdateEvent() {
        super(null);
    }

    public PlaylistUpdateEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
