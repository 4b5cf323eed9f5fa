/*
 * Wraps the default EventBus and checks registration first, so a second register is skipped
 * instead of raising an EventBusException.
 */
package com.tj.tjbase.utils.even;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
