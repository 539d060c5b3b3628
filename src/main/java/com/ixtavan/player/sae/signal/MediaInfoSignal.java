package com.ixtavan.player.sae.signal;

/** A media publish signal: whose stream it is and whether audio and video are on. */
public class MediaInfoSignal extends UserSignal {

    /**
     * Both flags stay false until set; the constructor reads nothing from content.
     */
    private boolean audioOn;
    private boolean videoOn;

    public MediaInfoSignal(String content, int offsetTimeStamp, String messageType) {
        super(content, offsetTimeStamp, messageType);
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public void setVideoOn(boolean videoOn) {
        this.videoOn = videoOn;
    }
}
