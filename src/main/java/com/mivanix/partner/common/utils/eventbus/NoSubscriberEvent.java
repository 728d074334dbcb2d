package com.mivanix.partner.common.utils.eventbus;

/**
 * This Event is posted by EventBus when no subscriber is found for a posted event.
 */
public final class NoSubscriberEvent {
    /**
     * The {@link EventBusCommon} instance to which the original event was posted.
     */
    public final EventBusCommon eventBus;

    /**
     * The original event that could not be delivered to any subscriber.
     */
    public final Object originalEvent;

    /**
     * Both fields are final and set once here. Nothing checks either argument for null.
     */
    public NoSubscriberEvent(EventBusCommon eventBus, Object originalEvent) {
        this.eventBus = eventBus;
        this.originalEvent = originalEvent;
    }
}
