/*
 * Provides a base activity that subclasses opt into by calling bindExceptionService, which binds
 * ExcService and registers a listener for its poll results. Each non-empty batch is first passed
 * to the presenter with the configured account error text. Any open exception dialogs are then
 * cancelled, and one new dialog is shown per flagged message, oldest first. Confirming a dialog
 * logs an event and asks the presenter to load those camera anomalies. The service is unbound in
 * onDestroy only if a bind was requested.
 */
package com.mivanix.partner.insurance.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.InsuranceExceptionDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.insurance.main.presenter.AutoInsuranceListPresenter;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class InsuBaseActivity extends BaseUIActivity {
    /**
     * Set before bindService so onDestroy unbinds exactly when a bind was attempted.
     */
    private boolean isBinded = false;

    /**
     * Dialogs created by showExceptions. They are cancelled whenever a new batch arrives.
     */
    private List<InsuranceExceptionDialog> dialogs;

    private AutoInsuranceListPresenter anomalyPresenter;
    private String accountErrorMsg;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        anomalyPresenter = new AutoInsuranceListPresenter();
        // Read once at creation and passed to the presenter with every batch.
        accountErrorMsg = ConfigManager.getInstance().getConfig("SaasAccountErrorMsg");
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed, and its onBind starts polling.
     */
    protected void bindExceptionService() {
        isBinded = true;
        bindService(new Intent(this, ExcService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        if (dialogs != null) {
            for (InsuranceExceptionDialog dialog : dialogs) {
                dialog.cancel();
            }
            dialogs.clear();
        }
        super.onDestroy();
        if (isBinded) {
            // Unbinding reaches ExcService.onUnbind, which stops the polling timer.
            unbindService(serviceConnection);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on ExcService returning its ExceptionBinder from onBind.
            ExcService.ExceptionBinder binder = (ExcService.ExceptionBinder) service;
            binder.registerListener(msgBeans -> {
                showExceptions(msgBeans);
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private InsuranceExceptionDialog createExceptionDialog() {
        InsuranceExceptionDialog dialog = new InsuranceExceptionDialog(this);
        // Every dialog routes its confirm click through onExceptionDialogConfirm with the ids and
        // camera count it reports.
        dialog.setClickListener((ids, cameraNum) -> onExceptionDialogConfirm(ids, cameraNum));
        return dialog;
    }

    private void onExceptionDialogConfirm(List<Integer> ids, int cameraNum) {
        // The event name ends with the camera count, so a confirm covering 3 cameras logs the name
        // suffixed with "_OK_3".
        UmengEventUtils.logAppEvent("Saas_Insurance_Home_Error_OK_" + cameraNum);
        anomalyPresenter.loadCameraAnomalyByIds(ids, cameraNum);
    }

    private void showExceptions(List<ExMsgBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // The presenter receives the whole batch, including entries that will not get a dialog.
        anomalyPresenter.appendMessage(list, accountErrorMsg);
        // 收到数据，取消当前正在显示的所有对话框。
        if (dialogs != null) {
            for (InsuranceExceptionDialog dialog : dialogs) {
                dialog.cancel();
            }
            dialogs.clear();
        }
        if (dialogs == null) {
            dialogs = new ArrayList<>();
        }
        // Sorts the caller's list in place by ascending time using comparisons rather than
        // subtraction, so times 30, 10, 20 produce dialogs in the order 10, 20, 30.
        Collections.sort(list, (o1, o2) -> o1.getTime() > o2.getTime() ? 1 : (o1.getTime() < o2.getTime() ? -1 : 0));
        for (ExMsgBean bean : list) {
            // Null entries and entries whose flag is anything other than 1 get no dialog.
            if (bean != null && bean.getFlag() == 1) {
                InsuranceExceptionDialog dialog = createExceptionDialog();
                dialog.showWithData(bean);
                dialogs.add(dialog);
            }
        }
    }

}
