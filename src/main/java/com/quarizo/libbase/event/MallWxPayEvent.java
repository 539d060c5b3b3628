package com.quarizo.libbase.event;

/**
 * 商城 (H5) 微信支付结果: payResult 0 成功, 1 失败, 2 取消
 */
public class MallWxPayEvent extends BaseEvent {

    public int payResult;

    /**
     * Leaves payResult at 0, which reads as success. Use the other constructor for failure or
     * cancel.
     */
    public MallWxPayEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public MallWxPayEvent(Class<?> eventClazz, int payResult) {
        super(eventClazz);
        this.payResult = payResult;
    }

}
