/*
 * Reports an answering step in currentEvent, which getCurrentEvent() also returns; the
 * one-argument constructor leaves it at 0, not the finished value.
 */
package com.quarizo.libbase.event;

/**
 * 答题相关事件: currentEvent 100 为答题结束
 */
public class AnswerEvent extends BaseEvent {

    public int currentEvent;

    public AnswerEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public AnswerEvent(Class<?> eventClazz, int currentEvent) {
        super(eventClazz);
        this.currentEvent = currentEvent;
    }

    public int getCurrentEvent() {
        return currentEvent;
    }

}
