/*
 * Reports a liked comment, whose id is held in mCommentId exactly as the sender passed it.
 */
package com.quarizo.libbase.event;

/**
 * 评论被点赞
 */
public class CommentPraiseEvent extends BaseEvent {

    public String mCommentId;

    public CommentPraiseEvent(Class<?> eventClazz, String mCommentId) {
        super(eventClazz);
        this.mCommentId = mCommentId;
    }

}
