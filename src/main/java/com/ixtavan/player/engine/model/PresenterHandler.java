/*
 * Stores presenter_change signals in arrival order, copying presenter_id into each
 * PresenterMessage when the field is present, and returns the ones in a position range.
 */
package com.ixtavan.player.engine.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师变更处理类
 */
public class PresenterHandler extends MessageHandlerBase {

    private List<PresenterMessage> presenterMessages = new ArrayList<PresenterMessage>();
    @Override
    public boolean addMessage(String type, int offsetTimestamp, JsonObject jo) {
        if ("presenter_change".equals(type)) {
            PresenterMessage messageShape = new PresenterMessage(jo.toString(), offsetTimestamp, type);
            // presenter_id is optional; a message without it is still kept, with a null id.
            if (jo.has("presenter_id")) {
                messageShape.setPresenterId(jo.get("presenter_id").getAsString());
            }
            presenterMessages.add(messageShape);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Message> getMessages(int startPosition, int endPosition) {
        // Both positions are mapped to indices through MessageListUtils.indexOfPosition, and
        // subListSafe returns the entries between them.
        int start = MessageListUtils.indexOfPosition(presenterMessages, startPosition, false);
        int end = MessageListUtils.indexOfPosition(presenterMessages, endPosition, false);
        return MessageListUtils.subListSafe(presenterMessages, start, end);
    }

    @Override
    public void clear() {
        presenterMessages.clear();
    }
}
