// Stand-in for the RongCloud SDK's bundled event bus (io.rong.eventbus): delivers posted events to onEvent* methods by parameter type.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static volatile EventBus defaultInstance;

    private final List<Object> subscribers = new ArrayList<>();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        List<Subscription> found = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                Class<?>[] types = method.getParameterTypes();
                String mode = method.getName();
                if (!mode.startsWith("onEvent") || types.length != 1 || !Modifier.isPublic(modifiers)
                        || Modifier.isStatic(modifiers) || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                // A public onEvent-prefixed method with an unknown suffix is skipped here. A
                // subscriber with no matching methods also registers without error. In both cases
                // greenrobot EventBus 2.x, whose API this mirrors, throws an EventBusException.
                if (!mode.equals("onEvent") && !mode.equals("onEventMainThread")
                        && !mode.equals("onEventBackgroundThread") && !mode.equals("onEventAsync")) {
                    continue;
                }
                if (!overridden(found, method)) {
                    found.add(new Subscription(subscriber, method));
                }
            }
        }
        synchronized (subscriptions) {
            // Registering the same subscriber twice is ignored here without notice. EventBus 2.x
            // throws an EventBusException when a subscriber is already registered.
            if (!isRegistered(subscriber)) {
                subscribers.add(subscriber);
                subscriptions.addAll(found);
            }
        }
    }

    private static boolean overridden(List<Subscription> found, Method method) {
        for (Subscription s : found) {
            if (s.method.getName().equals(method.getName())
                    && s.method.getParameterTypes()[0] == method.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }

    public boolean isRegistered(Object subscriber) {
        synchronized (subscriptions) {
            for (Object s : subscribers) {
                if (s == subscriber) {
                    return true;
                }
            }
        }
        return false;
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscribers.size() - 1; i >= 0; i--) {
                if (subscribers.get(i) == subscriber) {
                    subscribers.remove(i);
                }
            }
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.method.getParameterTypes()[0].isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : targets) {
            String mode = s.method.getName();
            if (mode.equals("onEventMainThread") && !onMain) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSubscribed(s)) {
                            s.invoke(event);
                        }
                    }
                });
            } else if (mode.equals("onEventAsync") || (mode.equals("onEventBackgroundThread") && onMain)) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        s.invoke(event);
                    }
                });
            } else {
                s.invoke(event);
            }
        }
    }

    private boolean isSubscribed(Subscription subscription) {
        synchronized (subscriptions) {
            return subscriptions.contains(subscription);
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;

        Subscription(Object subscriber, Method method) {
            this.subscriber = subscriber;
            this.method = method;
            method.setAccessible(true);
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                // A subscriber's exception is only logged here. EventBus 2.x by default also posts
                // a SubscriberExceptionEvent.
                Log.e("EventBus", "Could not dispatch event: " + event.getClass() + " to subscribing class " + subscriber.getClass(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
