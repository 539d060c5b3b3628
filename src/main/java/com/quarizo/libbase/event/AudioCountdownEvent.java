/*
 * Reports the sleep timer's state. clock holds one of the two constants below, and progress only
 * carries a count when clock is CLOCK_PROGRESS.
 */
package com.quarizo.libbase.event;

/**
 * 定时关闭的进度: clock 为 CLOCK_PROGRESS 时 progress 为剩余秒数, CLOCK_END 为时间到
 */
public class AudioCountdownEvent extends BaseEvent {

    public String clock;
    public long progress;

    public AudioCountdownEvent(Class<?> eventClazz, String clock, long progress) {
        super(eventClazz);
        this.clock = clock;
        this.progress = progress;
    }

    public static final String CLOCK_PROGRESS = "clock_progress";
    public static final String CLOCK_END = "clock_end";

}
