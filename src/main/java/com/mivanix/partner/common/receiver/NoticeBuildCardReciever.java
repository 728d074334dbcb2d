/*
 * Receives the build-card broadcast, reads a BuildCardBean from its extras and hands it to every
 * registered observer. Observers sit in a static list, so registrations made through the static
 * add/remove methods are shared by every instance the system creates. A null intent, a null
 * action, another action or a missing bean stops processing before any observer is called. The
 * action is matched ignoring case.
 */
package com.mivanix.partner.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.http.newnet.base.observer.NoticeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 感知建卡
 */

public class NoticeBuildCardReciever extends BroadcastReceiver {

    public static final String ACTION_NOTICE_BUILD_CARD = "com.mivanix.partner.NOTICE_BUILD_CARD_ACTION";
    public static final String EXTRA_BUILD_CARD = "INTENT_FOR_BUILDCARD";


    /**
     * Static and shared by all receiver instances; addObserver keeps entries unique, so each
     * observer is notified once per broadcast.
     */
    private static List<NoticeObserver> observers = new ArrayList<>();

    public NoticeBuildCardReciever() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equalsIgnoreCase(ACTION_NOTICE_BUILD_CARD)) {
            BuildCardBean bean = intent.getParcelableExtra(EXTRA_BUILD_CARD);
            if (bean == null) {
                return;
            }

            notifyObservers(bean);
        }
    }

    /**
     * 通知观察者
     */
    private void notifyObservers(BuildCardBean bean) {
        for (NoticeObserver item: observers) {
            // The same bean instance is given to each observer, with its type reset to "1" before
            // every call, so a change one observer makes is seen by the next.
            bean.setType("1");
            item.notifyData(bean);
        }
    }

    /**
     * 添加观察者
     * @param observer 观察者
     */
    public static void addObserver(NoticeObserver observer) {
        // Uniqueness is judged by contains, which uses the observer's equals.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * 移除观察者
     * @param observer 观察者
     */
    public static void removeObserver(NoticeObserver observer) {
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
    }
}
