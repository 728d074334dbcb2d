package com.mivanix.partner.common.utils.eventbus;

/**
 * An event waiting in a {@link PendingPostQueue} for its subscriber, linked to the next one.
 */
final class PendingPost {
    Object event;
    Subscription subscription;
    PendingPost next;

    PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    /**
     * A registered subscriber method with the thread it wants its events on.
     */
    static final class Subscription {
        final Object subscriber;
        final java.lang.reflect.Method method;
        final Class<?> eventType;
        final ThreadMode threadMode;
        volatile boolean active = true;

        Subscription(Object subscriber, java.lang.reflect.Method method, Class<?> eventType, ThreadMode threadMode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.threadMode = threadMode;
        }
    }
}
