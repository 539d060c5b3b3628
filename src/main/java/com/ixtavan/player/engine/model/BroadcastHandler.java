/*
 * Collects broadcast signals whose "key" equals the subclass's getKey(), so each subclass keeps
 * the broadcasts for one key. addMessage accepts "broadcast_cache_res" and "broadcast_receive"
 * messages and stores the matching ones in arrival order in the package-visible messages list.
 * getMessages slices that list by position.
 */
package com.ixtavan.player.engine.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理广播信令
 */
abstract  public class BroadcastHandler extends MessageHandlerBase {
	/**
	 * Package-visible so that subclasses such as PlayMediaHandler can read it and insert into it.
	 */
	List<Message> messages = new ArrayList<Message>();
	
	@Override
	public boolean addMessage(String type, int offsetTimestamp, JsonObject jo) {
		// broadcast_cache_res 和 broadcast_receive 都视为广播消息
		if ("broadcast_cache_res".equals(type) || "broadcast_receive".equals(type)) {
			String key = null;
			try	{
				key = jo.get("key").getAsString();
			} catch (ClassCastException cce) {
				cce.printStackTrace();
			} catch (IllegalStateException ise) {
				ise.printStackTrace();
			}
			// A key that cannot be read as a string leaves key null, and the message is refused
			// instead of stored; a different key also returns false, so later handlers can still
			// take the message.
			if (key == null) {
				return false;
			}
			if (key.equals(getKey())) {
				Message m = new Message(jo.toString(), offsetTimestamp, type);
				messages.add(m);
				return true;
			}
		}
		return false;
	}

	@Override
	public List<? extends Message> getMessages(int startPosition, int endPosition) {
		int start = MessageListUtils.indexOfPosition(messages, startPosition, false);
		int end = MessageListUtils.indexOfPosition(messages, endPosition, false);
		return MessageListUtils.subListSafe(messages, start, end);
	}

    @Override
    public void clear() {
        messages.clear();
    }

    /**
	 * 由子类实现，不同key的消息由不同的handler处理
	 * @return 消息处理的key
     */
	abstract String getKey();
}
