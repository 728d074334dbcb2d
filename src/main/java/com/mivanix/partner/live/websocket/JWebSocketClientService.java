/*
 * Keeps a websocket open inside a started Service. onStartCommand reads the url extra, builds a
 * client that parses each non-empty text message as JSON into a WebSocketDataBean and posts it on
 * the EventBus, connects it on an io thread and starts a 7-second heartbeat timer that calls
 * doNext. doNext reconnects a closed client or rebuilds a null one, and a socket error also
 * schedules a reconnect. The service returns START_STICKY and holds a partial wake lock; onDestroy
 * closes the socket, cancels the timer and releases the lock.
 */
package com.mivanix.partner.live.websocket;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.live.WebSocketDataBean;
import com.mivanix.partner.common.router.jsBridge.video.RxTimerUtil;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClientService extends Service implements RxTimerUtil.IRxNext {
    /**
     * Read on io-scheduler threads by openConnectionTask and reconnect; closeConnection sets it to
     * null, and doNext answers a null value by building a new client.
     */
    public JWebSocketClient webSocketClient;
    /**
     * Created at most once by acquireWakeLock and released in onDestroy, which sets it back to
     * null.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * 定义7秒，定时检测连接状态心跳
     */
    private static final long HEARTBEAT_INTERVAL = 7000;
    /**
     * Only used for the brief startForeground call on API levels below 18.
     */
    private static final int NOTIFICATION_ID = 1001;
    private String url;

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off; it is acquired with
            // no timeout, so it stays held until onDestroy releases it, and repeated starts reuse
            // it because of the null check.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // If the system restarts this sticky service with a null intent, getStringExtra
            // throws, the catch shows the toast, and no socket or timer is started.
            url = intent.getStringExtra("url");
            // An empty url shows the toast only; no socket is opened and no heartbeat runs.
            if (CommonUtils.isEmpty(url)) {
                ToastUtils.showToast("弹幕获取失败，请退出重试");
            } else {
                initWebSocket(url);
                //开启心跳检测定时器
                RxTimerUtil.interval(HEARTBEAT_INTERVAL, this);
            }
        } catch (Exception e) {
            ToastUtils.showToast("弹幕获取失败，请退出重试");
        }

        // Below API 18 the service enters and at once leaves the foreground with a blank
        // notification; at 18 and above this block does nothing.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(NOTIFICATION_ID, new Notification());
            stopForeground(true);
        } else if (Build.VERSION.SDK_INT > 18) {
            if (Build.VERSION.SDK_INT > 18) {
            }
        }
        acquireWakeLock();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        closeConnection();
        RxTimerUtil.cancel();
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        Log.e("JWebSocketClientService", "onDestroy");
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 初始化websocket连接
     *
     */
    private void initWebSocket(String url) {
        // URI.create throws IllegalArgumentException for a malformed url; when called from
        // onStartCommand, the catch there turns that into the failure toast.
        URI uri = URI.create(url);
        webSocketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSocketClientService", "收到的消息：" + message);
                if (!CommonUtils.isEmpty(message)) {
                    WebSocketDataBean webSocketDataBean = JSON.parseObject(message, WebSocketDataBean.class);
                    // Subscribers must match this exact key string, and they receive the parsed
                    // bean as the event payload.
                    EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_LIVE_    WEB_SOCKET_DATA", webSocketDataBean));
                } else {
                    Log.e("JWebSocketClientService", "收到的消息：" + "为空");
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                Log.e("JWebSocketClientService", "websocket连接成功");
            }

            @Override
            public void onError(Exception ex) {
                Log.e("JWebSocketClientService", "websocket初始化链接失败");
                // A failed or broken connection schedules a reconnect of the same client object on
                // an io thread instead of building a new one.
                scheduleReconnect();
            }
        };

        openConnection();
    }


    /**
     * connect() runs on the scheduler from Schedulers.io() rather than on the thread that called
     * onStartCommand or doNext.
     */
    private void openConnection() {
        //开启websocket连接
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe((t) -> openConnectionTask(t));
    }

    private void openConnectionTask(Integer t) throws Exception {
        webSocketClient.connect();
        //websocket连接
        System.out.println("Tread name:" + 1 + Thread.currentThread().getName());
    }

    private void closeConnection() {
        try {
            if (null != webSocketClient) {
                // Any exception from close is printed and swallowed; the finally block clears the
                // field either way, so a later doNext rebuilds rather than reuses it.
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocketClient = null;
        }
    }

    /**
     * If the keyguard is showing and the screen is off, briefly acquires a bright wake lock with
     * ACQUIRE_CAUSES_WAKEUP, which turns the screen on, then releases it straight away.
     */
    private void wakeScreen() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
        if (isLocked) {
            PowerManager localPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!localPowerManager.isScreenOn()) {
                PowerManager.WakeLock localWakeLock = localPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                localWakeLock.acquire();
                localWakeLock.release();
            }
        }
    }


    /**
     * 心跳检测连接状态，断开时重连
     */
    @Override
    public void doNext(long number) {
        Log.e("JWebSocketClientService", "心跳包检测websocket连接状态");
        if (null != webSocketClient) {
            // Only a closed client triggers a reconnect; one that is still connecting or open is
            // left alone.
            if (webSocketClient.isClosed()) {
                scheduleReconnect();
            }
        } else {
            // A null client, as left by closeConnection, is rebuilt from the url saved by
            // onStartCommand and connected afresh.
            webSocketClient = null;
            initWebSocket(url);
        }
    }

    private void scheduleReconnect() {
        //开启websocket重连
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe((t) -> reconnect(t));
    }

    /**
     * Reuses the existing client object, and does nothing if it was already cleared by the time
     * this runs on the background thread.
     */
    private void reconnect(Integer t) throws Exception {
        Log.e("JWebSocketClientService", "开启重连");
        // Read once into a local so a null assigned by closeConnection after the check cannot
        // reach the reconnect call.
        JWebSocketClient client = webSocketClient;
        if (null != client) {
            client.reconnect();
        }
    }


    /**
     * 启动服务（websocket客户端服务）
     */
    public static void startSocketService(Context context, String url) {
        Intent intent = new Intent(context, JWebSocketClientService.class);
        intent.putExtra("url", url);
        context.startService(intent);
    }

    /**
     * 停止服务
     *
     * @param context
     */
    public static void stopSocketService(Context context) {
        Intent intent = new Intent(context, JWebSocketClientService.class);
        // stopService leads to onDestroy, which closes the socket, cancels the heartbeat and
        // releases the wake lock.
        context.stopService(intent);
    }

}
