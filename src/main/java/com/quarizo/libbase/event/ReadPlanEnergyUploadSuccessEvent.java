/*
 * Reports a successful energy upload, with the cause in type; the one-argument constructor leaves
 * type at 0, which is neither cause.
 */
package com.quarizo.libbase.event;

/**
 * 阅读计划能量上报成功; type 1 为播放上报, 2 为答题上报
 */
public class ReadPlanEnergyUploadSuccessEvent extends BaseEvent {

    public int type;

    public ReadPlanEnergyUploadSuccessEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public ReadPlanEnergyUploadSuccessEvent(Class<?> eventClazz, int type) {
        super(eventClazz);
        this.type = type;
    }
}
