/*
 * Carries the chosen sleep timer setting as one of the clock strings below.
 */
package com.quarizo.libbase.event;

/**
 * 定时关闭的选择: 15/30/60 分钟、播完当前音频或取消
 */
public class AudioCountdownTaskEvent extends BaseEvent {

    public String clock;

    public AudioCountdownTaskEvent(Class<?> eventClazz, String clock) {
        super(eventClazz);
        this.clock = clock;
    }

    /**
     * These are the only values the sender is meant to put in clock, and a receiver matching them
     * must use the exact strings.
     */
    public static final String CLOCK_15 = "clock_15";
    public static final String CLOCK_30 = "clock_30";
    public static final String CLOCK_60 = "clock_60";
    public static final String CLOCK_AUDIO = "clock_audio";
    public static final String CLOCK_CANCEL = "clock_cancel";

}
