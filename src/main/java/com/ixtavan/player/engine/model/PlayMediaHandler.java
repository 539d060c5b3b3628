/*
 * Handles broadcasts keyed "play_media" and reports only the newest playing state within a range.
 */
package com.ixtavan.player.engine.model;

import java.util.List;

/**
 * 音视频播放信令
 */
public class PlayMediaHandler extends BroadcastHandler {
	@Override
	public void prune() {
		// With no play_media broadcasts nothing is inserted, so a recording without them yields no
		// state at all.
		if (messages.size() <= 0) {
			return;
		}
		
		// 在开头插入一条未播放状态的消息
		Message message = new Message("{\n" +
				"agent_id: 0,\n" +
				"agent_policy: 3,\n" +
				"class_id: \"0\",\n" +
				"key: \"play_media\",\n" +
				"message_type: \"broadcast_receive\",\n" +
				"offset_timestamp: -1,\n" +
				"timestamp: 0,\n" +
				"user_id: \"0\",\n" +
				"value: {\n" +
				"playing: false\n" +
				"}\n" +
				"}", -1, "broadcast_receive");
		// The message inserted at index 0 with offset -1 gives a "not playing" state before the
		// first recorded broadcast; each call inserts another copy, and MessageArchive.open calls
		// prune once.
		messages.add(0, message);
	}

	@Override
	public List<? extends Message> getMessages(int startPosition, int endPosition) {
		int start = MessageListUtils.indexOfPosition(messages, startPosition, false);
		int end = MessageListUtils.indexOfPosition(messages, endPosition, false);
		List<? extends Message> binded = MessageListUtils.subListSafe(messages, start, end);
		
		if (binded.size() > 0) {
			// Only the last message in the range is returned, so callers get the newest playing
			// state and not every change.
			return binded.subList(binded.size() - 1, binded.size());
		}
		
		return binded;
	}

	@Override
    String getKey() {
        return "play_media";
    }
}
