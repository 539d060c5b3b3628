/*
 * Reports a request that failed without network and carries the sender's Context.
 */
package com.quarizo.libbase.event;

/**
 * 请求因无网络失败
 */
public class NetErrorEvent extends BaseEvent {

    public android.content.Context context;

    public NetErrorEvent(Class<?> eventClazz, android.content.Context context) {
        super(eventClazz);
        this.context = context;
    }

}
