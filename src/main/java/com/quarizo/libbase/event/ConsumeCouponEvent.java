/*
 * Carries no coupon details, only the class that sent it.
 */
package com.quarizo.libbase.event;

/**
 * 优惠券已使用
 */
public class ConsumeCouponEvent extends BaseEvent {

    public ConsumeCouponEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
