/*
 * Process-wide event bus with two delivery paths. post sends each event into one shared serialized
 * PublishProcessor, which observeEvent filters by class. It also sends the event into every
 * PublishProcessor handed out by register; these are kept per subscriber object and removed with
 * unregister. The single instance is created lazily by the holder class on the first getInstance
 * call.
 */
package com.mivanix.partner.common.tools.utils;

import android.support.annotation.NonNull;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:Rx Event Bus
 */

public class RxBus {
    /**
     * Maps a subscriber object to the processors it registered. It is guarded by this object's
     * lock in register, in unregister, and in the snapshot taken by post.
     */
    private HashMap<Object, List<Flowable>> subscribers;
    /**
     * Volatile because unregisterAll swaps it, and post and observeEvent on other threads must see
     * the new processor.
     */
    private volatile FlowableProcessor<Object> subject;

    private static class InstanceHolder {
        private static final RxBus instance = new RxBus();
    }

    public static RxBus getInstance() {
        return InstanceHolder.instance;
    }

    private RxBus() {
        subscribers = new HashMap<>();
        subject = PublishProcessor.create().toSerialized();
    }

    public void post(Object event) {
        if (subject.hasSubscribers()) {
            subject.onNext(event);
        }
        // The processors are copied under the lock and fed outside it. A subscriber that registers
        // or unregisters while handling an event therefore neither changes the list being walked
        // nor holds the lock during delivery.
        List<Flowable> processors = new ArrayList<>();
        synchronized (this) {
            for (List<Flowable> subscriberList : subscribers.values()) {
                processors.addAll(subscriberList);
            }
        }
        for (Flowable subscription : processors) {
            ((FlowableProcessor) subscription).onNext(event);
        }
    }

    /**
     * The returned Flowable is tied to the processor current at call time. After unregisterAll
     * completes that processor, observers must call this again to keep receiving events.
     */
    public <T> Flowable<T> observeEvent(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public synchronized <T> Flowable<T> register(Object subscriber) {
        List<Flowable> subscriberList = subscribers.get(subscriber);

        if (subscriberList == null) {
            subscriberList = new ArrayList<>();
            subscribers.put(subscriber, subscriberList);
        }

        // Each registration gets its own processor, which receives every posted event whatever its
        // class, not only instances of T.
        PublishProcessor<T> subscription = PublishProcessor.create();
        subscriberList.add(subscription);

        return subscription;
    }

    public synchronized void unregister(@NonNull Object subscriber, @NonNull Flowable subscription) {
        List<Flowable> subscriptionList = subscribers.get(subscriber);

        if (subscriptionList != null) {
            subscriptionList.remove(subscription);

            // A subscriber's map entry is dropped once its last processor is removed, so the map
            // stops holding that subscriber object.
            if (subscriptionList.isEmpty()) {
                subscribers.remove(subscriber);
            }
        }
    }

    public void unregisterAll() {
        // Only the shared processor is completed and replaced by a fresh one; entries in subscribers stay as they are.
        subject.onComplete();
        subject = PublishProcessor.create().toSerialized();
    }
}
