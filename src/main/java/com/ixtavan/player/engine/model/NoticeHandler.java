/*
 * Stores notice_change signals in arrival order and answers with a single notice: either the one
 * found for a position or the last one stored.
 */
package com.ixtavan.player.engine.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 处理公告信令
 */
public class NoticeHandler extends MessageHandlerBase {

    private List<Message> notices;

    public  NoticeHandler() {
        notices = new ArrayList<Message>();
    }

    @Override
    public boolean addMessage(String type, int offsetTimestamp, JsonObject jo) {
        if ("notice_change".equals(type)) {
            Message m = new Message (jo.toString(), offsetTimestamp, type);
            notices.add(m);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Message> getMessages(int startPosition, int endPosition) {
        // Only endPosition matters here: the notice found there is wrapped in a one-element list,
        // and an index outside the list gives an empty list.
        int i = MessageListUtils.findPosition(notices, endPosition);
        if (notices.size() > i && i >= 0) {
            List<Message> result = new LinkedList<Message>();
            result.add(notices.get(i));
            return result;
        }
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        notices.clear();
    }

    public List<? extends Message> getLatestNotice() {
        if (notices.size() <= 0) {
            return Collections.emptyList();
        }
        // Returns a one-element subList view of the tail of the list instead of a copy, or the
        // empty list when no notice was parsed.
        return notices.subList(notices.size()-1, notices.size());
    }
}
