/*
 * Presenter change signal with the presenter id that PresenterHandler sets from the JSON, or null
 * when the field is absent.
 */
package com.ixtavan.player.engine.model;

/**
 * 讲师变更信令封装类
 */
public class PresenterMessage extends Message {

    private String presenterId;

    public PresenterMessage(String content, int offsetTimestamp, String messageType) {
        super(content, offsetTimestamp, messageType);
    }

    public void setPresenterId(String presenterId) {
        this.presenterId = presenterId;
    }
}
