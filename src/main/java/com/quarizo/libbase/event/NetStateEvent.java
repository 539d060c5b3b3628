/*
 * Event object with no fields, carrying only its type when posted.
 */
package com.quarizo.libbase.event;

/**
 * Describe:    网络状态变化事件
 */

public class NetStateEvent {
    public NetStateEvent(){
    }
}
