/*
 * Carries the new number of selected audio clips for a subjective answer.
 */
package com.quarizo.libbase.event;

/**
 * 主观题已选音频数改变
 */
public class ExeciseAudioCountEvent extends BaseEvent {

    public int selectAudioCount;

    public ExeciseAudioCountEvent(Class<?> eventClazz, int selectAudioCount) {
        super(eventClazz);
        this.selectAudioCount = selectAudioCount;
    }

}
