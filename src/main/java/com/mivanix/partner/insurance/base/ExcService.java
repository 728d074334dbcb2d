/*
 * Runs a bound service that polls the camera-anomaly request on a background Timer and hands each
 * non-null result list to a single registered listener. Binding or starting the service reads the
 * poll interval from ConfigManager and starts the timer. Unbinding cancels the timer and task.
 * Clients reach the service through ExceptionBinder, which stores their OnExceListener. The camera
 * callback forwards results to that listener from whatever thread the interactor reports on.
 */
package com.mivanix.partner.insurance.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.insurance.main.contract.AutoInsuranceListInteractor;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExcService extends Service {

    /**
     * Returned from every bind. Clients cast the IBinder back to this type, which only works when
     * they run in the same process.
     */
    private final ExceptionBinder binder = new ExceptionBinder();

    /**
     * Holds one listener only, so each registerListener call replaces the previous one. It stays
     * null until a client registers, and polls finishing before then are dropped.
     */
    private OnExceListener exceptionListener;
    private AutoInsuranceListInteractor interactor = new AutoInsuranceListInteractor();
    /**
     * The timer and task are created lazily in startPolling and nulled in onUnbind, so the next
     * poll start builds fresh instances.
     */
    private Timer mTimer;
    private TimerTask timerTask;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind re-reads the configured interval before the binder is handed back, so polling
        // starts as soon as a client connects.
        loadPollConfig();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // A cancelled Timer cannot schedule again, so both fields are cleared here to let
        // startPolling create new ones on the next bind.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        loadPollConfig();
        return super.onStartCommand(intent, flags, startId);
    }

    public interface OnExceListener {
        void onException(List<ExMsgBean> msgBeans);
    }

    public void setOnExceListener(OnExceListener listener) {
        this.exceptionListener = listener;
    }

    /**
     * Only successful reads matter here. Errors and the set-anomaly response are ignored. A result
     * reaches the listener only when the listener, the bean and its list are all non-null.
     */
    private AutoInsuranceListInteractor.CameraExcepCallBack cameraCallback = new AutoInsuranceListInteractor.CameraExcepCallBack() {
        @Override
        public void onError(int errorCode, String errorMsg) {

        }

        @Override
        public void onGetCameraAnomaly(BaseBean<List<ExMsgBean>> baseBean) {
            if (exceptionListener != null && baseBean != null && baseBean.getRetValue() != null) {
                exceptionListener.onException(baseBean.getRetValue());
            }
        }

        @Override
        public void onSetCameraAnomaly(BaseBean<String> baseBean) {

        }
    };

    /**
     * The time is in milliseconds, and anything under one second disables polling. A configured
     * value of 5 arrives as 5000, so the first request runs after 1000 ms and then every 5000 ms.
     */
    private void startPolling(long time) {
        if (time < 1000) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Logger.d("异常摄像头轮训接口");
                    // Runs on the Timer's own thread, not the main thread.
                    interactor.getCameraAnomaly2(cameraCallback);
                }
            };
        }
        mTimer.schedule(timerTask, 1000, time);
    }

    private void loadPollConfig() {
        String delayTime = ConfigManager.getInstance().getConfig("YiCheExhibitHallCameraHaveProblemRequestTimes");
        Logger.d("异常摄像头轮训时间：" + delayTime);
        if (TextUtils.isEmpty(delayTime)) {
            return;
        }
        // A parsed result of -1 is treated as unusable and stops here. A value of 0 passes this
        // check but becomes 0 ms and is then rejected by startPolling.
        int time = CommonUtils.parseInt(delayTime);
        if (time == -1) {
            return;
        }
        // The config value is in seconds and is scaled to milliseconds.
        startPolling(1000 * time);
    }

    public class ExceptionBinder extends Binder {
        public void registerListener(OnExceListener listener) {
            ExcService.this.setOnExceListener(listener);
        }
    }
}
