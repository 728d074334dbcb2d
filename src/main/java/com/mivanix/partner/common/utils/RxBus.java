/*
 * An in-process event bus. Each subscribe call creates a PublishSubject and adds it to a list
 * stored under its event key. dispatch pushes an object to a snapshot of that key's subjects, and
 * unsubscribe removes a subject, then removes the key once it has none left. A single lazily
 * created instance holds the map, and every method that touches the map synchronizes on that
 * instance.
 */
package com.mivanix.partner.common.utils;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus instance;
    // all subjects are cached here by event type
    private HashMap<Object, List<Subject>> subscriberMaps = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * receive events
     *
     * @param eventType Event type
     * @param <T>       Event type
     * @return
     */
    public synchronized <T> Observable<T> subscribe(@NonNull Object eventType, @NonNull Class<T> clazz) {
        // Every call gets a fresh subject, so two subscribers to one key receive the same events
        // independently; a PublishSubject delivers only events dispatched after this point.
        List<Subject> subjectList = subscriberMaps.get(eventType);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subscriberMaps.put(eventType, subjectList);
        }
        rx.subjects.PublishSubject<T> subject = rx.subjects.PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    /**
     * 取消订阅
     *
     * @param eventType
     * @param observable
     */
    public synchronized void unsubscribe(@NonNull Object eventType, @NonNull Observable observable) {
        List<Subject> subjects = subscriberMaps.get(eventType);
        if (subjects != null) {
            // The observable passed in must be the exact subject returned by subscribe; dropping
            // the key when its list empties keeps the map free of empty lists.
            subjects.remove((Subject) observable);
            if (subjects.isEmpty()) {
                subscriberMaps.remove(eventType);
            }
        }
    }

    /**
     * 发布事件
     *
     * @param eventType
     */
    public void post(@NonNull Object eventType) {
        // The key is the event class's simple name as a String, so post(new LoginEvent()) reaches
        // only subscribers that used "LoginEvent" as their event type, not the Class object.
        dispatch(eventType.getClass().getSimpleName(), eventType);
    }

    /**
     * 派发事件
     *
     * @param eventType
     * @param eventObj
     */
    public void dispatch(@NonNull Object eventType, @NonNull Object eventObj) {
        List<Subject> subjects;
        synchronized (this) {
            List<Subject> current = subscriberMaps.get(eventType);
            // Copying under the lock lets onNext run without the lock held, so a handler may
            // subscribe or unsubscribe without changing the list being iterated.
            subjects = current == null ? null : new ArrayList<>(current);
        }
        if (subjects != null && !subjects.isEmpty()) {
            for (Subject subject : subjects) {
                subject.onNext(eventObj);
            }
        }
    }

    /**
     * getDefault, register, toObservable, observe and unregister are the names callers use for
     * getInstance, subscribe and unsubscribe.
     */
    public static RxBus getDefault() {
        return getInstance();
    }

    public <T> Observable<T> register(@NonNull Object eventType, @NonNull Class<T> clazz) {
        return subscribe(eventType, clazz);
    }

    public <T> Observable<T> toObservable(@NonNull Object eventType, @NonNull Class<T> clazz) {
        return subscribe(eventType, clazz);
    }

    public <T> Observable<T> observe(@NonNull Object eventType, @NonNull Class<T> clazz) {
        return subscribe(eventType, clazz);
    }

    public void unregister(@NonNull Object eventType, @NonNull Observable observable) {
        unsubscribe(eventType, observable);
    }
}
