/*
 * Carries a WeChat Pay result. The shorter constructors leave errorCode at 0, which reads as
 * success, and leave projectUuid null, so receivers get no order number from them.
 */
package com.quarizo.libbase.event;

/**
 * 微信支付结果: errorCode 0 成功, -1 失败, -2 取消; projectUuid 为订单号
 */
public class PayWXEvent extends BaseEvent {

    public int errorCode;
    public String projectUuid;

    public PayWXEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public PayWXEvent(Class<?> eventClazz, int errorCode) {
        super(eventClazz);
        this.errorCode = errorCode;
    }

    public PayWXEvent(Class<?> eventClazz, int errorCode, String projectUuid) {
        super(eventClazz);
        this.errorCode = errorCode;
        this.projectUuid = projectUuid;
    }

}
