/*
 * Event that hands the given class to the BaseEvent constructor.
 */
package com.quarizo.libbase.event;

/**
 * Description: token失效重新登录
 */

public class TokenInvalidEvent extends BaseEvent {
    public TokenInvalidEvent(Class<?> aClass) {
        super(aClass);
    }
}
