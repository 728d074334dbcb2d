/*
 * Receives the card-update broadcast and passes its card to every observer in a static list.
 * Callers add and remove observers through static methods. Only a non-null intent with a matching
 * action and a non-null card extra reaches the observers.
 */
package com.mivanix.partner.common.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.http.newnet.base.observer.NoticeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 生意卡更新通知
 */
public class NoticeBuildCardReciever extends BroadcastReceiver {
    /**
     * Static, so every receiver instance shares it. Observers stay referenced until removeObserver
     * is called.
     */
    private static List<NoticeObserver> observers = new ArrayList<>();

    public static void addObserver(NoticeObserver observer) {
        // Duplicates are skipped, judged by the observer's equals.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeObserver(NoticeObserver observer) {
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    public static final String ACTION_NOTICE_BUILD_CARD = "com.mivanix.partner.NOTICE_BUILD_CARD_ACTION";
    public static final String EXTRA_BUILD_CARD = "INTENT_FOR_BUILDCARD";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent==null||intent.getAction()==null){
            return;
        }

        // The action is compared without regard to case.
        if (intent.getAction().equalsIgnoreCase(ACTION_NOTICE_BUILD_CARD)) {
            BuildCardBean cardData = intent.getParcelableExtra(EXTRA_BUILD_CARD);
            if (cardData != null) {
                dispatchNotice(cardData);
            }
        }
    }

    /**
     * 通知更新
     */
    private void dispatchNotice(BuildCardBean data) {
        // Every observer gets the same bean object, so a change one observer makes is seen by the
        // observers after it. The type is set to "1" again before each call.
        for (NoticeObserver observer : observers) {
            data.setType("1");
            observer.notifyData(data);
        }
    }
}
