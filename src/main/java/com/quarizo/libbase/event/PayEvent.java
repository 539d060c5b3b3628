/*
 * Carries no order details, only the class that saw the payment succeed.
 */
package com.quarizo.libbase.event;

/**
 * 支付成功, 已购内容需要刷新
 */
public class PayEvent extends BaseEvent {

    public PayEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
