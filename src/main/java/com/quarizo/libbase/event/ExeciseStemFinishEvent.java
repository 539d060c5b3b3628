/*
 * Carries no answer content, only the class that finished it.
 */
package com.quarizo.libbase.event;

/**
 * 主观题作答完成
 */
public class ExeciseStemFinishEvent extends BaseEvent {

    public ExeciseStemFinishEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
