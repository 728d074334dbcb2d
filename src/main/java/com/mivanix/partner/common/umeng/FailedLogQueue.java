/*
 * Keeps share-log payloads whose upload failed in a persisted list under the key "sp_log_info" and
 * resends them one at a time, oldest first. enqueue appends an entry stamped with the current
 * time. startTimer arms a Handler message 30 seconds out, and each message runs startPublish.
 * startPublish either drops the head entry once it is over 10 minutes old or resends it through
 * logInfo, and each outcome schedules the next message, so the chain runs until the stored list is
 * empty. The running flag and the stored list are the state shared by the enqueue side and the
 * Handler chain.
 */
package com.mivanix.partner.common.umeng;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.logInfo.LogInfoBean;
import com.mivanix.partner.common.bean.logInfo.LogInfoWrapBean;
import com.mivanix.partner.common.utils.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class FailedLogQueue {
    private LogInfoBean currentLogInfo;
    private List<LogInfoBean> logInfoList;
    private LogInfoWrapBean logInfoWrap;
    private static final FailedLogQueue sharedInstance = new FailedLogQueue();
    /**
     * Set by startTimer and cleared only when startPublish finds the list empty, so repeated
     * startTimer calls while a chain is running add no extra messages.
     */
    private boolean isRunning = false;//标记timer是否已启动
    /**
     * The no-argument Handler takes the Looper of the thread that first loads this class; every
     * message, whatever its what value, just runs startPublish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startPublish();
        }
    };
    private ServerLogInteractorImpl serverLogInteractor;

    private FailedLogQueue() {
        serverLogInteractor = new ServerLogInteractorImpl();
    }

    public static FailedLogQueue getInstance() {
        return sharedInstance;
    }

    /**
     * Callers treat a null result as an empty queue.
     */
    private synchronized LogInfoWrapBean loadLogInfoWrap() {
        LogInfoWrapBean bean = SpHelper.getInstance().getObject("sp_log_info", LogInfoWrapBean.class);
        return bean;
    }

    private synchronized void saveLogInfoWrap(LogInfoWrapBean logInfoWrap) {
        SpHelper.getInstance().setObject("sp_log_info", logInfoWrap);

    }

    /**
     * Reads, appends and writes back the whole stored list under the instance lock, which the
     * success path of startPublish also takes, so neither side overwrites the other's change
     * there.
     */
    public synchronized void enqueue(JSONObject params) {
        // The creation time stored here is what the 10-minute cutoff in startPublish measures
        // against.
        LogInfoBean logInfoBean = new LogInfoBean(params, System.currentTimeMillis());
        logInfoWrap = loadLogInfoWrap();
        if (logInfoWrap == null) {
            logInfoWrap = new LogInfoWrapBean();
        }
        List<LogInfoBean> fLogInfoList = logInfoWrap.getLogInfoList();
        if (fLogInfoList == null) {
            fLogInfoList = new ArrayList<>();
        }
        fLogInfoList.add(logInfoBean);
        logInfoWrap.setLogInfoList(fLogInfoList);
        Log.e("LogFailer", "add_size=" + fLogInfoList.size());
        saveLogInfoWrap(logInfoWrap);


    }

    public void startTimer() {
        Log.e("LogFailer", "start_pre");
        if (!isRunning) {
            Log.e("LogFailer", "start");
            isRunning = true;
            handler.sendEmptyMessageDelayed(1, 30 * 1000);
        }
    }

    public void startPublish() {
        Log.e("LogFailer", "startPublish");
        logInfoWrap = loadLogInfoWrap();
        if (logInfoWrap != null && logInfoWrap.getLogInfoList() != null && logInfoWrap.getLogInfoList().size() > 0) {
            logInfoList = logInfoWrap.getLogInfoList();
            currentLogInfo = logInfoWrap.getLogInfoList().get(0);
            //最多尝试上传10分钟，超时删除，否则继续上传
            if (System.currentTimeMillis() - currentLogInfo.getInfoTIme() > 10 * 60 * 1000) {
                Log.e("LogFailer", "startPublish_remove_timeout");
                // Example: an entry stamped at minute 0 is still resent at minute 9, but when
                // checked at minute 11 it is removed here and the next entry is looked at 5
                // seconds later.
                logInfoList.remove(0);
                saveLogInfoWrap(logInfoWrap);
                handler.sendEmptyMessageDelayed(1, 5 * 1000);
            } else {
                Log.e("LogFailer", "startPublish_pre");
                //重新上传，成功时删除，不成功则在30秒后重新上传
                serverLogInteractor.logInfo(currentLogInfo.getParams(), new LogInteractor.LogCallBack() {
                    @Override
                    public void logSuccessCallBack(RequestSuccessBean data) {
                        Log.e("LogFailer", "startPublish_goon");
                        // The stored list is reloaded before removing the head, because an
                        // enqueue may have saved a newer list between send and reply.
                        synchronized (FailedLogQueue.this) {
                            LogInfoWrapBean latestWrap = loadLogInfoWrap();
                            if (latestWrap != null && latestWrap.getLogInfoList() != null
                                    && !latestWrap.getLogInfoList().isEmpty()) {
                                latestWrap.getLogInfoList().remove(0);
                                saveLogInfoWrap(latestWrap);
                            }
                        }
                        handler.sendEmptyMessageDelayed(1, 5 * 1000);
                    }

                    @Override
                    public void logFailerCallBack() {
                        Log.e("LogFailer", "startPublish_goonfailer");
                        handler.sendEmptyMessageDelayed(1, 30 * 1000);
                    }
                });
            }

        } else {
            Log.e("LogFailer", "end");
            // Clearing the flag lets the next startTimer begin a new chain; removing messages
            // stops any that are still pending.
            isRunning = false;
            handler.removeCallbacksAndMessages(null);
        }

    }
}
