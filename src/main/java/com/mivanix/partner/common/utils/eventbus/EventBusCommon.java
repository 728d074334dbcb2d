/*
 * Delivers posted events by reflection to subscriber methods that are found once, when the
 * subscriber registers. register scans the public methods through threadModeOf and stores each
 * Subscription in two maps under the instance lock: by event type for post, and by subscriber for
 * unregister. post collects the matching subscriptions under the lock and then calls dispatch
 * outside it. dispatch either calls invoke at once, queues the call for the main looper, queues it
 * for a single background loop, or hands it to the thread pool. unregister clears each
 * subscription's active flag, so deliveries already queued are dropped by invoke.
 */
package com.mivanix.partner.common.utils.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用内事件总线。订阅者的 public 方法 onEvent / onEventMainThread / onEventBackgroundThread /
 * onEventAsync（一个参数）按参数类型接收 post 的事件，方法名决定在哪个线程（{@link ThreadMode}）调用。
 * 没有订阅者的事件会以 {@link NoSubscriberEvent} 再发一次。
 */
public class EventBusCommon {

    /**
     * What follows this prefix in a method name picks the thread mode in threadModeOf.
     */
    private static final String METHOD_PREFIX = "onEvent";
    /**
     * volatile so the double-checked locking in getDefault cannot hand another thread a partly
     * built instance.
     */
    private static volatile EventBusCommon defaultInstance;

    /**
     * Keyed by each method's declared parameter type, so onEvent(A) and onEventAsync(A) on one
     * subscriber add two entries under A; both maps are read and changed only while holding this.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<PendingPost.Subscription>> subscriptionsByEventType = new HashMap<>();
    /**
     * HashMap keys go by the subscriber's equals and hashCode, so two subscribers that are equal
     * count as one registration.
     */
    private final Map<Object, List<PendingPost.Subscription>> subscriptionsBySubscriber = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PendingPostQueue mainQueue = new PendingPostQueue();
    private final PendingPostQueue backgroundQueue = new PendingPostQueue();
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * Guarded by this; true while a background loop task has been started and has not stopped, so
     * at most one loop consumes backgroundQueue and BackgroundThread posts from the main thread
     * run in posting order.
     */
    private boolean backgroundRunning;

    public static EventBusCommon getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBusCommon.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBusCommon();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * The reflection scan runs outside the lock; a subscriber with no matching methods is still
     * recorded with an empty list, so isRegistered reports it and a second register throws.
     */
    public void register(Object subscriber) {
        List<PendingPost.Subscription> found = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            ThreadMode threadMode = threadModeOf(method);
            if (threadMode == null) {
                continue;
            }
            // Index 0 is safe because threadModeOf accepts only methods with exactly one
            // parameter.
            found.add(new PendingPost.Subscription(subscriber, method, method.getParameterTypes()[0], threadMode));
        }
        synchronized (this) {
            if (subscriptionsBySubscriber.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
            }
            subscriptionsBySubscriber.put(subscriber, found);
            for (PendingPost.Subscription subscription : found) {
                CopyOnWriteArrayList<PendingPost.Subscription> list = subscriptionsByEventType.get(subscription.eventType);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    subscriptionsByEventType.put(subscription.eventType, list);
                }
                list.add(subscription);
            }
        }
    }

    /**
     * Returns null for anything that is not a subscriber method: for example
     * "onEventMainThread(X)" gives MainThread, "onEventFoo(X)" and a two-argument "onEvent" give
     * null, and bridge methods are skipped so a generic override is not registered again under its
     * erased type.
     */
    private static ThreadMode threadModeOf(Method method) {
        String name = method.getName();
        int modifiers = method.getModifiers();
        if (!name.startsWith(METHOD_PREFIX) || (modifiers & Modifier.STATIC) != 0 || method.isBridge()
                || method.getParameterTypes().length != 1) {
            return null;
        }
        switch (name.substring(METHOD_PREFIX.length())) {
            case "":
                return ThreadMode.PostThread;
            case "MainThread":
                return ThreadMode.MainThread;
            case "BackgroundThread":
                return ThreadMode.BackgroundThread;
            case "Async":
                return ThreadMode.Async;
            default:
                return null;
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscriptionsBySubscriber.containsKey(subscriber);
    }

    /**
     * Unknown subscribers are ignored.
     */
    public synchronized void unregister(Object subscriber) {
        List<PendingPost.Subscription> subscriptions = subscriptionsBySubscriber.remove(subscriber);
        if (subscriptions == null) {
            return;
        }
        for (PendingPost.Subscription subscription : subscriptions) {
            // Cleared before removal, so a delivery already copied into a running post or waiting
            // in a queue is skipped by invoke.
            subscription.active = false;
            List<PendingPost.Subscription> list = subscriptionsByEventType.get(subscription.eventType);
            if (list != null) {
                list.remove(subscription);
            }
        }
    }

    /**
     * 发送事件给参数类型是该事件类（或其父类、接口）的所有订阅方法
     */
    public void post(Object event) {
        // Targets are copied under the lock, so subscriber methods run without holding it and may
        // themselves post, register or unregister.
        List<PendingPost.Subscription> targets = new ArrayList<>();
        synchronized (this) {
            // Every registered type is tested with isInstance, so an event reaches subscribers of
            // its class, its superclasses and its interfaces, in HashMap order; a null event
            // matches nothing and becomes NoSubscriberEvent(this, null).
            for (Map.Entry<Class<?>, CopyOnWriteArrayList<PendingPost.Subscription>> entry : subscriptionsByEventType.entrySet()) {
                if (entry.getKey().isInstance(event)) {
                    targets.addAll(entry.getValue());
                }
            }
        }
        if (targets.isEmpty()) {
            // Stops endless re-posting when nobody subscribes to NoSubscriberEvent either.
            if (!(event instanceof NoSubscriberEvent)) {
                post(new NoSubscriberEvent(this, event));
            }
            return;
        }
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (PendingPost.Subscription subscription : targets) {
            dispatch(subscription, event, isMainThread);
        }
    }

    /**
     * Modes: MainThread runs inline on the main thread and is otherwise queued for the main
     * looper; BackgroundThread runs inline off the main thread and is otherwise queued for the
     * background loop; Async always goes to the pool; PostThread runs on the caller's thread.
     */
    private void dispatch(PendingPost.Subscription subscription, Object event, boolean isMainThread) {
        switch (subscription.threadMode) {
            case MainThread:
                if (isMainThread) {
                    invoke(subscription, event);
                } else {
                    mainQueue.enqueue(new PendingPost(event, subscription));
                    // One drain is posted per enqueue; a single drain may empty several posts, and
                    // the later drains then find nothing.
                    mainHandler.post(this::drainMainQueue);
                }
                break;
            case BackgroundThread:
                if (isMainThread) {
                    enqueueBackground(new PendingPost(event, subscription));
                } else {
                    invoke(subscription, event);
                }
                break;
            case Async:
                executorService.execute(() -> invoke(subscription, event));
                break;
            default:
                invoke(subscription, event);
                break;
        }
    }

    private void drainMainQueue() {
        PendingPost pendingPost;
        while ((pendingPost = mainQueue.poll()) != null) {
            invoke(pendingPost.subscription, pendingPost.event);
        }
    }

    private synchronized void enqueueBackground(PendingPost pendingPost) {
        backgroundQueue.enqueue(pendingPost);
        if (!backgroundRunning) {
            backgroundRunning = true;
            executorService.execute(() -> {
                boolean stopped = false;
                try {
                    PendingPost next;
                    // The timed poll waits for more work; on timeout, pollOrStopBackground checks
                    // the queue again under the lock before clearing the flag, so a post enqueued
                    // just after the timeout, whose caller saw the flag still true and started no
                    // loop, is still handled.
                    while ((next = backgroundQueue.poll(1000)) != null || (next = pollOrStopBackground()) != null) {
                        invoke(next.subscription, next.event);
                    }
                    stopped = true;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } finally {
                    // stopped stays false when an interrupt or an exception from invoke ends the
                    // loop; clearing the flag here lets the next enqueueBackground start a new
                    // loop, and posts left in the queue wait until then.
                    if (!stopped) {
                        synchronized (EventBusCommon.this) {
                            backgroundRunning = false;
                        }
                    }
                }
            });
        }
    }

    private synchronized PendingPost pollOrStopBackground() {
        PendingPost pendingPost = backgroundQueue.poll();
        if (pendingPost == null) {
            backgroundRunning = false;
        }
        return pendingPost;
    }

    private void invoke(PendingPost.Subscription subscription, Object event) {
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // A failing subscriber (e.g. a finished screen that never unregistered) is logged, and
            // the other subscribers still get the event.
            Log.e("EventBusCommon", "Invoking subscriber failed: " + subscription.method, e.getCause());
        } catch (IllegalAccessException e) {
            // On the background loop this ends the loop, and its finally block clears
            // backgroundRunning.
            throw new IllegalStateException(e);
        }
    }
}
