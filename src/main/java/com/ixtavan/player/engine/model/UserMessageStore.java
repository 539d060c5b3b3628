package com.ixtavan.player.engine.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * user_in and user_out share one list, user_count_change uses another; both must be added in
 * non-decreasing timestamp order.
 */
public class UserMessageStore extends MessageHandlerBase {
    private List<UserMessage> userMessages = new ArrayList<>();
    private List<Message> countMessages = new ArrayList<>();


    @Override
    public boolean addMessage(String type, int timestamp, JsonObject json) {
        if ("user_in".equals(type)) {
            UserMessage userMessage = new UserMessage(json.toString(), timestamp, type);
            // The message is built before this check and is discarded if rejected.
            if (!json.has("user")) {
                return false;
            }
            userMessage.setUserId(json.get("user").getAsJsonObject().get("id").getAsLong());
            userMessages.add(userMessage);
            return true;
        } else if ("user_out".equals(type)) {
            UserMessage userMessage = new UserMessage(json.toString(), timestamp, type);
            if (!json.has("user_id")) {
                return false;
            }
            userMessage.setUserId(json.get("user_id").getAsLong());
            userMessages.add(userMessage);
            return true;
        } else if ("user_count_change".equals(type)) {
            Message message2 = new Message(json.toString(), timestamp, type);
            countMessages.add(message2);
            return true;
        } else {
            return false;
        }
    }

    /**
     * get user messages of time range
     *
     * @param timestamp start
     * @param end       end
     * @return user count message followed by user messages
     */
    @Override
    public List<? extends Message> getMessages(int timestamp, int end) {
        // get user messages
        int begin = MessageListUtils.indexOfPosition(userMessages, timestamp, false);
        // The range is [timestamp, end), as in ShapeMessageStore.
        int endIndex = MessageListUtils.indexOfPosition(userMessages, end, false);
        List<UserMessage> userMsgs = (List<UserMessage>) MessageListUtils.subListSafe(userMessages, begin, endIndex);

        // get user count
        List<Message> ret = new LinkedList<>();
        // The count change is chosen by end alone: the latest at or before end, even if it
        // precedes timestamp. When every change is later than end, findPosition gives -1 and none
        // is added.
        int pos = MessageListUtils.findPosition(countMessages, end);
        // This is false for an empty list, where findPosition returns 0, and for -1.
        if (countMessages.size() > pos && pos >= 0) {
            ret.add(countMessages.get(pos));
        }
        ret.addAll(userMsgs);
        return ret;
    }

    @Override
    public void clear() {
        userMessages.clear();
        countMessages.clear();
    }

    public List<? extends Message> getUserMessagesUpTo(int timestamp) {
        List<Message> ret = new LinkedList<>();

        // get user messages of duration
        int begin = MessageListUtils.indexOfPosition(userMessages, -1, false);
        // -1 sorts before any non-negative timestamp, so this usually starts at 0. Messages at
        // exactly timestamp are excluded.
        int end = MessageListUtils.indexOfPosition(userMessages, timestamp, false);
        ret.addAll(MessageListUtils.subListSafe(userMessages, begin, end));
        return ret;
    }
}
