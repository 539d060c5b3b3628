package com.ixtavan.player.sae.signal;

/** A user in/out signal, tagged with the user id. */
public class UserSignal extends Signal {

    /**
     * Null until setUserId; MediaInfoSignal reuses it for the owner of the stream.
     */
    private String userId;

    public UserSignal(String content, int offsetTimeStamp, String messageType) {
        super(content, offsetTimeStamp, messageType);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
