/*
 * Base class for the handlers that gives MessageStore no-op prune and clear methods, plus a
 * getMessagesBefore that returns null unless a subclass overrides it.
 */
package com.ixtavan.player.engine.model;

import java.util.List;

/**
 * 信令处理器基类
 */
public abstract class MessageHandlerBase implements MessageStore {

    MessageHandlerBase() {
    }

    public List<? extends Message> getMessagesBefore(int beforePosition, int count) {
        return null;
    }
    
    @Override
    public void prune() {
    	
    }

    @Override
    public void clear() {

    }
}
