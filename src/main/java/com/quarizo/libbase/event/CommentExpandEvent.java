/*
 * Carries no comment id or state, only the sending class.
 */
package com.quarizo.libbase.event;

/**
 * 评论展开/收起
 */
public class CommentExpandEvent extends BaseEvent {

    public CommentExpandEvent(Class<?> eventClazz) {
        super(eventClazz);
    }
}
