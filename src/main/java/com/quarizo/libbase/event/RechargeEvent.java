/*
 * Reports a recharge or redeem outcome in currentEvent, where 1000 means success; the one-argument
 * constructor leaves it at 0.
 */
package com.quarizo.libbase.event;

/**
 * 充值/兑换结果: currentEvent 1000 为成功
 */
public class RechargeEvent extends BaseEvent {

    public int currentEvent;

    public RechargeEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public RechargeEvent(Class<?> eventClazz, int currentEvent) {
        super(eventClazz);
        this.currentEvent = currentEvent;
    }

    public int getCurrentEvent() {
        return currentEvent;
    }

}
