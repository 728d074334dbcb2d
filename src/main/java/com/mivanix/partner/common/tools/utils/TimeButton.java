/*
 * A Button that counts down once started, stays disabled meanwhile, and returns to its idle text
 * when time runs out. A java.util.Timer ticks every second on its own thread and only sends a
 * message to countdownHandler, which updates the text and the remaining time on the handler's
 * thread. onDestroy saves the remaining time and the current clock into the shared
 * MyApp.timestampMap, and restoreCountdown later resumes from it, minus the time that passed.
 */
package com.mivanix.partner.common.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mivanix.partner.MyApp;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends Button implements View.OnClickListener {
    private OnTimeOver timeOverListener;
    private Timer timer;
    private TimerTask timerTask;
    private long time;
    private boolean running;

    private long countdownMillis = 60 * 1000;
    private String countdownSuffix = "秒后重新获取~";
    private String idleText = "获取手机验证码~";

    public TimeButton(Context context) {
        super(context);
        // Passing this lets the override below register the button itself with View, so outside
        // listeners are kept separately in clickListener.
        setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void startCountdown(boolean b) {
        this.running = b;
        if (running) {
            initTimer();
            // The remaining time is shown in whole seconds: the default 60000 ms shows 60 before
            // the first tick.
            setText(time / 1000 + countdownSuffix);
            setEnabled(false);
            timer.schedule(timerTask, 0, 1000);
        }
    }

    private void initTimer() {
        time = countdownMillis;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                countdownHandler.sendEmptyMessage(1);
            }
        };
    }

    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Text is set before the decrement, so from 60000 the labels run from 60 down to 0,
            // and the countdown ends on the tick after 0 is shown, when time reaches -1000: 61
            // ticks in all. The listener must be set through restoreCountdown before this point.
            setText(time / 1000 + countdownSuffix);
            time -= 1000;
            if (time < 0) {
                setEnabled(true);
                setText(idleText);
                stopTimer();
                timeOverListener.onTimeOver();
            }
        }
    };

    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (l instanceof TimeButton) {
            super.setOnClickListener(l);
        } else {
            // Any listener other than this button is stored and called from onClick, so callers'
            // clicks still work while the button itself stays the View's listener.
            clickListener = l;
        }
    }

    private OnClickListener clickListener;

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    private final String TIME = "time";
    private final String ctimeKey = "ctime";
    Map<String, Long> map = new HashMap<String, Long>();

    public void onDestroy() {
        if (MyApp.timestampMap == null) {
            MyApp.timestampMap = new HashMap<String, Long>();
        }

        MyApp.timestampMap.put(TIME, time);
        MyApp.timestampMap.put(ctimeKey, System.currentTimeMillis());
        stopTimer();
        Log.e("TimeButton", "onDestroy");
    }

    public void restoreCountdown(Bundle savedInstanceState, OnTimeOver listener) {
        Log.e("TimeButton", "" + MyApp.timestampMap);
        this.timeOverListener=listener;
        if (MyApp.timestampMap == null) {
            return;
        }
        if (MyApp.timestampMap.size() <= 0) {
            return;
        }
        // time0 is elapsed time minus remaining time. Example: with 30000 ms left, saved 10000 ms
        // ago, 10000 - 30000 = -20000, so the countdown resumes with 20000 ms; a positive value
        // means it has already run out and nothing restarts.
        long time0 = System.currentTimeMillis() - MyApp.timestampMap.get(ctimeKey) - MyApp.timestampMap.get(TIME);
        // The saved values are cleared whether or not the countdown resumes, so each save is used
        // at most once.
        MyApp.timestampMap.clear();
        if (time0 > 0) {
            return;
        }
        initTimer();
        time = Math.abs(time0);
        timer.schedule(timerTask, 0, 1000);
        setText(time / 1000 + countdownSuffix);
        setEnabled(false);
    }


    public static interface OnTimeOver {
        public void onTimeOver();
    }

    public TimeButton setCountdownSuffix(String countdownSuffix) {
        this.countdownSuffix = countdownSuffix;
        return this;
    }

    public TimeButton setIdleText(String idleText) {
        this.idleText = idleText;
        this.setText(this.idleText);
        return this;
    }

    public TimeButton setDuration(long millis) {
        // Read by initTimer, so a new duration applies from the next startCountdown, not to a
        // countdown already running.
        this.countdownMillis = millis;
        return this;
    }

}
