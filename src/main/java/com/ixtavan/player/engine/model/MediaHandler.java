/*
 * Stores media publish and republish signals in arrival order, decoding the user id and the audio
 * and video flags into MediaPublishMessage objects, and returns the ones in a position range
 * through MessageListUtils.
 */
package com.ixtavan.player.engine.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布媒体信令处理类
 */
public class MediaHandler extends MessageHandlerBase {

    private List<Message> mediaMessages = new ArrayList<Message>();

    public MediaHandler() {
    }

    @Override
    public boolean addMessage(String type, int offsetTimestamp, JsonObject jo) {
        if ("media_publish".equals(type) || "media_republish".equals(type)) {
            MediaPublishMessage m = new MediaPublishMessage(jo.toString(), offsetTimestamp, type);
            // A message with neither audio_on nor video_on is refused, so it falls through to
            // later handlers; either flag alone is enough, and a missing flag keeps its default of
            // false.
            if (!jo.has("audio_on") && !jo.has("video_on")) {
                return false;
            }
            // user_id is optional and stays null when it is absent.
            if (jo.has("user_id")) {
                m.setUserId(jo.get("user_id").getAsString());
            }

            if (jo.has("audio_on")) {
                m.setAudioOn(jo.get("audio_on").getAsBoolean());
            }

            if (jo.has("video_on")) {
                m.setVideoOn(jo.get("video_on").getAsBoolean());
            }

            mediaMessages.add(m);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Message> getMessages(int startPosition, int endPosition) {
        int start = MessageListUtils.indexOfPosition(mediaMessages, startPosition, false);
        int end = MessageListUtils.indexOfPosition(mediaMessages, endPosition, false);
        List<? extends Message> binded = MessageListUtils.subListSafe(mediaMessages, start, end);
        if (binded.size() > 0) {
            System.out.println();
        }
        return binded;
    }


    @Override
    public void clear() {
        mediaMessages.clear();
    }
}
