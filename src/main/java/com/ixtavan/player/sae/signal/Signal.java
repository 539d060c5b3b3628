package com.ixtavan.player.sae.signal;

/**
 * One recorded room message: its raw JSON text, the playback time (ms) it belongs to and its
 * message_type. toString() gives the raw text, which is what the mock servers replay.
 */
public class Signal {

    private final String content;
    /**
     * Milliseconds from the start of playback; an int reaches about 24.8 days (2^31-1 ms).
     */
    private final int offsetTimeStamp;
    private final String messageType;

    public Signal(String content, int offsetTimeStamp, String messageType) {
        this.content = content;
        this.offsetTimeStamp = offsetTimeStamp;
        this.messageType = messageType;
    }

    public int getOffsetTimeStamp() {
        return offsetTimeStamp;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Returns content as it is, so printing a signal gives its raw JSON text.
        return content;
    }
}
