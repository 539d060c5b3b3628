/*
 * Keeps message_send chat signals in two lists: every message goes into messages, and those whose
 * sender type is 1 or 2 also go into filteredMessages. The filterEnabled flag picks which list
 * both queries read, so switching it takes effect on the next query without parsing again.
 * getMessages slices by a position range, while getMessagesBefore returns up to count messages
 * that end at a position.
 */
package com.ixtavan.player.engine.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理聊天信令
 */
public class MessageSendHandler extends MessageHandlerBase {

    // 简单地存储信令
    private List<Message> messages = new ArrayList<Message>();

    // 发送者type为1或2的消息
    private List<Message> filteredMessages = new ArrayList<Message>();

    private boolean filterEnabled = false;

    @Override
    public boolean addMessage(String type, int offsetTimestamp, JsonObject jo) {
        if ("message_send".equals(type)) {
            Message m = new Message (jo.toString(), offsetTimestamp, type);
            messages.add(m);

            // If "from" or its "type" is missing or not a number, the exception is printed and
            // fromType stays -1, so the message is kept only in the unfiltered list.
            int fromType = -1;
            try {

                fromType = jo.getAsJsonObject("from").get("type").getAsInt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fromType == 1 || fromType == 2) {
                filteredMessages.add(m);
            }
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Message> getMessages(int startPosition, int endPosition) {
        List<Message> src = this.messages;

        if (filterEnabled) {
            src = this.filteredMessages;
        }

        int start = MessageListUtils.indexOfPosition(src, startPosition, false);
        int end = MessageListUtils.indexOfPosition(src, endPosition, false);
        return MessageListUtils.subListSafe(src, start, end);
    }

    @Override
    public List<? extends Message> getMessagesBefore(int beforePosition, int count) {
        List<Message> src = this.messages;

        if (filterEnabled) {
            src = this.filteredMessages;
        }

        int end = MessageListUtils.indexOfPosition(src, beforePosition, false);
        List<Message> result;
        // Takes at most count messages that end at the index for beforePosition; for example,
        // count 50 with end 120 gives indices 70 to 120, and end 30 gives 0 to 30.
        if (end < count) {
            result = MessageListUtils.subListSafe(src, 0, end);
        } else {
            result = MessageListUtils.subListSafe(src, end - count, end);
        }

        return result;
    }

    @Override
    public void clear() {
        messages.clear();
        filteredMessages.clear();
    }

    /**
     * 设置过滤聊天消息
     */
    public void setFilterEnabled(boolean enabled) {
        this.filterEnabled = enabled;
    }
}
