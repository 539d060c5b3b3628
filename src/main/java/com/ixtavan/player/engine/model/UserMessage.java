/*
 * Message that also carries the user id which UserMessageStore reads from user_in and user_out
 * events.
 */
package com.ixtavan.player.engine.model;

public class UserMessage extends Message {
    private long userId;

    public UserMessage(String json, int position, String messageType) {
        super(json, position, messageType);

    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
