package com.ixtavan.player.sae.signal;

/** A presenter change signal, tagged with the new presenter's user id. */
public class PresenterChangeSignal extends Signal {

    /**
     * Null until setPresenterId; content is not parsed here.
     */
    private String presenterId;

    public PresenterChangeSignal(String content, int offsetTimeStamp, String messageType) {
        super(content, offsetTimeStamp, messageType);
    }

    public String getPresenterId() {
        return presenterId;
    }

    public void setPresenterId(String presenterId) {
        this.presenterId = presenterId;
    }
}
