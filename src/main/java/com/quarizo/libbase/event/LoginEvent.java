/*
 * Reports a login change in currentEvent: 1 for login, 2 for logout. The one-argument constructor
 * leaves it at 0, which is neither.
 */
package com.quarizo.libbase.event;

/**
 * 登录状态改变: currentEvent 1 为登录成功, 2 为退出登录
 */
public class LoginEvent extends BaseEvent {

    public int currentEvent;

    public LoginEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public LoginEvent(Class<?> eventClazz, int currentEvent) {
        super(eventClazz);
        this.currentEvent = currentEvent;
    }

    public int getCurrentEvent() {
        return currentEvent;
    }

}
