package com.quarizo.libbase.event;

/**
 * EventBus 事件的基类: 记录发出事件的类, 便于接收方区分来源.
 */
public class BaseEvent {

    /**
     * 发出事件的类, 可以为 null.
     */
    public Class<?> mFrom;

    /**
     * eventClazz is stored as given, null included, and getEventClazz returns it unchanged.
     */
    public BaseEvent(Class<?> eventClazz) {
        this.mFrom = eventClazz;
    }

    public Class<?> getEventClazz() {
        return mFrom;
    }
}
