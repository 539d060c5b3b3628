/*
 * Carries no sort order, only the class that changed it.
 */
package com.quarizo.libbase.event;

/**
 * 播放列表排序改变
 */
public class PlaylistSortEvent extends BaseEvent {

    public PlaylistSortEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
