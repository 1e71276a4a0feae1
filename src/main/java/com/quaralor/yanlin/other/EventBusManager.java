/*
 * Wraps the default EventBus. init must run before register or unregister, which otherwise throw
 * on the null field.
 */
package com.quaralor.yanlin.other;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus: screens register to receive MsgEvent and VideoRPEvent posts.
 */
public final class EventBusManager {
    private static EventBus sEventBus;

    private EventBusManager() {
    }

    public static void init() {
        sEventBus = EventBus.getDefault();
    }

    public static void register(Object subscriber) {
        // The isRegistered checks make a repeated register or unregister call a no-op.
        if (!sEventBus.isRegistered(subscriber)) {
            sEventBus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (sEventBus.isRegistered(subscriber)) {
            sEventBus.unregister(subscriber);
        }
    }
}
