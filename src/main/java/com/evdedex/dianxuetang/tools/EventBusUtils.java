/*
 * Thin wrappers over the default greenrobot EventBus, so every caller shares one bus.
 */
package com.evdedex.dianxuetang.tools;

import de.greenrobot.event.EventBus;

public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * A sticky event stays on the bus, so a subscriber that registers later still receives the
     * latest event of its type.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
