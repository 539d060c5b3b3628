/*
 * Publish signal holding the audio and video flags and the user id that MediaHandler reads from
 * the JSON; unset flags default to false and the id defaults to null.
 */
package com.ixtavan.player.engine.model;

/**
 * 媒体发布信令
 */
public class MediaPublishMessage extends Message {

    private boolean isVideoOn;
    private boolean isAudioOn;
    private String userId;

    public MediaPublishMessage(String content, int offsetTimestamp, String messageType) {
        super(content, offsetTimestamp, messageType);
    }

    public void setVideoOn(boolean videoOn) {
        isVideoOn = videoOn;
    }

    public void setAudioOn(boolean audioOn) {
        isAudioOn = audioOn;
    }

    /**
     * 设置用户id
     * @param userId id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
