/*
 * Carries a WeChat one-time subscription result: the scene, the user's openId and template_id. The
 * one-argument constructor leaves these at 0 and null.
 */
package com.quarizo.libbase.event;

/**
 * 微信一次性订阅消息的授权结果
 */
public class WXSubscribeEvent extends BaseEvent {

    public int scene;
    public String openId;
    public String template_id;

    public WXSubscribeEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public WXSubscribeEvent(Class<?> eventClazz, int scene, String openId, String template_id) {
        super(eventClazz);
        this.scene = scene;
        this.openId = openId;
        this.template_id = template_id;
    }

}
