/*
 * A replayed signal holding its raw JSON, the position it sorts on and its type string. toString
 * returns the JSON unchanged, so the message can be forwarded or parsed again without being
 * rebuilt.
 */
package com.ixtavan.player.engine.model;

/**
 * position is the timestamp that the list searches sort and compare on.
 */
public class Message {
    private int position = -1;
    private String messageType;
    private String json;

    public Message(String json, int position, String messageType) {
        this.json = json;
        this.position = position;
        this.messageType = messageType;
    }

    public int getPosition() {
        return position;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Returns the raw JSON; PlaybackBaseServer forwards this string.
     */
    @Override
    public String toString() {
        return json;
    }
}
