/*
 * Shows vehicle-arrival alerts one at a time, at least three seconds apart. Enqueued beans join a
 * FIFO queue. When the queue is idle, tryStartNext takes the head and marks the queue running, and
 * sendAlert publishes the bean on RxBus as event_alert_message. A short-lived thread then posts a
 * delayed empty message to a main-looper Handler, whose handleMessage calls finishCurrent to clear
 * the flag and start the next bean. init must run first, because it creates the Handler.
 */
package com.mivanix.partner.common.view.queue;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mivanix.partner.common.bean.imbean.VehicleArrivalBean;
import com.mivanix.partner.common.utils.RxBus;

import java.util.ArrayDeque;

/*
 * 顾问的到店消息队列
 * */
public class VehicleArrivalQueue {

    public static String TAG = VehicleArrivalQueue.class.getSimpleName();

    private static Context mContext;
    private Handler mHandler;
    private static VehicleArrivalQueue instance;
    private Thread mThread;

    public static synchronized VehicleArrivalQueue getInstance() {
        if (instance == null)
            instance = new VehicleArrivalQueue();
        return instance;
    }

    public VehicleArrivalQueue init(Context context) {
        mContext = context;
        // The Handler is built on the context's main looper, so the delayed finishCurrent and the
        // following alert run on the main thread.
        mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any message reaching this handler advances the queue, whatever it contains.
                finishCurrent();
            }
        };
        return instance;
    }

    public VehicleArrivalQueue() {
        pendingArrivals = new ArrayDeque<>();
        isRunning = false;
    }

    // 待显示的提醒列表
    private ArrayDeque<VehicleArrivalBean> pendingArrivals;

    // 当前队列是否正在显示中
    private boolean isRunning;

    // 当前需要显示的提醒
    private VehicleArrivalBean currentArrival;

    // 新增一条提醒
    public void enqueue(VehicleArrivalBean arrivalBean) {
        Log.d(TAG, "消息队列    入 ：" + arrivalBean);
        pendingArrivals.offer(arrivalBean);
        Log.d(TAG, "消息队列   大小：" + pendingArrivals.size());
        tryStartNext();
    }

    // 尝试进入下一条
    public void tryStartNext() {
        if (!isRunning && !pendingArrivals.isEmpty()) {
            currentArrival = pendingArrivals.poll();
            isRunning = true;
            sendAlert();
        }
    }

    public void sendAlert() {
        Log.d(TAG, "消息队列    出   " + currentArrival);
        Log.d(TAG, "消息队列   大小：" + pendingArrivals.size());
        RxBus.getInstance().dispatch("event_alert_message", currentArrival);
        // A new thread is started for each alert. It only schedules the delayed message, which the
        // Handler still delivers on the main looper.
        mThread = new Thread(runnable);
        mThread.start();
    }

    // 空回调的消息交给 handleMessage 处理，3 秒后进入下一条
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(null, 3000);
        }
    };

    private void setNotRunning() {
        isRunning = false;
    }

    // 显示完成后进入下一条
    public void finishCurrent() {
        setNotRunning();
        tryStartNext();
    }
}
