/*
 * Runs card-building notices one after another through a FIFO queue. tryStartNext takes the head,
 * sets isRunning and asks the server whether a card may be created. On an ERROR_CODE reply it
 * shows the description as a toast and moves on. Otherwise, including on a network error, it
 * broadcasts the bean, and the queue then waits for a call to finishCurrent. init must supply a
 * Context before the first broadcast.
 */
package com.mivanix.partner.common.view.queue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meldelix.engine.model.common.impl.CommonInteractorImpl;
import com.meldelix.engine.model.common.interactor.CommonInteractor;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import java.util.ArrayDeque;

public class AppManager {
    /**
     * This field is static and shared across instances; it is set only by init.
     */
    private static Context mContext;

    private static AppManager instance;

    public static synchronized AppManager getInstance() {
        if (instance == null)
            instance = new AppManager();
        return instance;
    }

    public AppManager init(Context context) {
        mContext = context;
        // Returns the static singleton, not this, so calling it on a separately constructed
        // instance still sets the shared context.
        return instance;
    }

    public AppManager() {
        pendingCards = new  ArrayDeque<>();
        isRunning = false;
    }

    // 待显示的提醒列表
    private  ArrayDeque<BuildCardBean> pendingCards;
    // 当前队列是否正在显示中
    private boolean isRunning;
    // 当前需要显示的提醒
    private BuildCardBean buildCardBean;

    // 新增一条提醒
    public void enqueue(BuildCardBean buildCardBean) {
        pendingCards.offer(buildCardBean);
        // An idle queue starts this bean at once; otherwise it waits until finishCurrent frees the
        // queue.
        tryStartNext();
    }

    // 尝试进入下一条
    public void tryStartNext() {
        if (!isRunning && !pendingCards.isEmpty()) {
            buildCardBean = pendingCards.poll();
            // The flag is set before the asynchronous check, so beans enqueued meanwhile wait
            // instead of starting a second check.
            isRunning = true;

            Logger.d("正在建卡");
            checkCanCreateCard(buildCardBean);
        }
    }

    private void checkCanCreateCard(BuildCardBean buildCardBean) {
        CommonInteractorImpl canCreateCardRequest = new CommonInteractorImpl();
        canCreateCardRequest.canCreateCard(new CommonInteractor.CanCreateCardRequestCallBack() {
            @Override
            public void canCreateCard(BaseBean baseBean) {
                if(baseBean.getResult()==BaseBean.ERROR_CODE){
                    // finishCurrent runs before the toast, so the next queued bean's check may
                    // already be sent when the message appears.
                    finishCurrent();
                    CommonUtils.showH5Toast(baseBean.getDescription());

                }else{
                    sendNoticeBroadcast();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed check still broadcasts, so a network error does not drop the notice.
                sendNoticeBroadcast();
            }
        }, buildCardBean, "1");
    }

    public void sendNoticeBroadcast() {
        Intent intent = new Intent();
        // Sends the bean field, which is the one most recently polled. The explicit component
        // delivers the broadcast to that receiver class alone.
        intent.putExtra("INTENT_FOR_BUILDCARD", buildCardBean);
        intent.setAction("com.mivanix.partner.NOTICE_BUILD_CARD_ACTION");
        intent.setComponent(new ComponentName("com.mivanix.partner", "com.mivanix.partner.common.receiver.NoticeBuildCardReciever"));
        mContext.sendBroadcast(intent);
    }

    private void setNotRunning() {
        isRunning = false;
    }

    // 显示完成后进入下一条
    public void finishCurrent() {
        // Needed once per broadcast notice to unblock the queue; calling it while idle just
        // re-checks the queue.
        setNotRunning();
        tryStartNext();
    }
}
