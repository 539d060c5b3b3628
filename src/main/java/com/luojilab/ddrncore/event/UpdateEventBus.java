/*
 * Lazily builds one EventBus for the update events, with the handler already registered, using
 * double-checked locking on a volatile field.
 */
package com.luojilab.ddrncore.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The update module's own event bus (separate from the app's default bus); the module's
 * UpdateEventHandler is registered on it from the start.
 */
public class UpdateEventBus {

    private static volatile EventBus bus;

    public static EventBus getInstance() {
        if (bus == null) {
            synchronized (UpdateEventBus.class) {
                if (bus == null) {
                    EventBus b = EventBus.builder().logNoSubscriberMessages(false).build();
                    b.register(new UpdateEventHandler());
                    // Published only after registration, so no thread ever gets a bus without its
                    // handler.
                    bus = b;
                }
            }
        }
        return bus;
    }
}
