/*
 * Reports a request that came back successfully and carries the sender's Context to receivers.
 */
package com.quarizo.libbase.event;

/**
 * 请求成功返回
 */
public class NetSuccessEvent extends BaseEvent {

    public android.content.Context context;

    public NetSuccessEvent(Class<?> eventClazz, android.content.Context context) {
        super(eventClazz);
        this.context = context;
    }

}
