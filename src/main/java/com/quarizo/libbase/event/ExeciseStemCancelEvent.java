/*
 * Carries no answer data; the constructor only records the sender.
 */
package com.quarizo.libbase.event;

/**
 * 主观题作答取消; 接收方从 mFrom 得知由哪个页面发出
 */
public class ExeciseStemCancelEvent extends BaseEvent {

    public ExeciseStemCancelEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
