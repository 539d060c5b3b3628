/*
 * Reports an account change as an int in type, which getEvent() also returns; the one-argument
 * constructor leaves it at 0.
 */
package com.quarizo.libbase.event;

/**
 * 账户事件: type 1 为账户信息已改变
 */
public class AccountEvent extends BaseEvent {

    public int type;

    public AccountEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    public AccountEvent(Class<?> eventClazz, int type) {
        super(eventClazz);
        this.type = type;
    }

    public int getEvent() {
        return type;
    }

}
