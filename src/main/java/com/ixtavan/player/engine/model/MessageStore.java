/*
 * Contract for a store that files typed, timestamped JSON messages, returns them by time range and
 * can be emptied.
 */
package com.ixtavan.player.engine.model;

import com.google.gson.JsonObject;

import java.util.List;

public interface MessageStore {

    boolean addMessage(String messageType, int timestamp, JsonObject jsonObject);

    List<? extends Message> getMessages(int timestamp, int end);
    /**
     * 清空数据
     */
    void clear();

    void prune();


}
