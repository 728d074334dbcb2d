/*
 * Builds the settings screen: a list of setting items from SettingPresenter, plus exit and
 * switch-shop buttons. Three presenters work behind it: settings, app update and used-car payment
 * order. onCreate fires their requests, and their callbacks write results back into
 * SettingItemAdapter by fixed positions. autoCheckUpdate separates the silent update check made on
 * start from one the user asks for. Three taps on the title bar's right button insert hidden debug
 * items.
 */
package com.mivanix.partner.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.SettingSmsItemBean;
import com.mivanix.partner.bean.usedcar.UsedCarPayOrderListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.UpdateBean;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.update.presenter.UpdatePresenter;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.update.dialog.UpdateDialog;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.mine.adapter.SettingItemAdapter;
import com.mivanix.partner.mine.contract.UsedCarPayOrderContract;
import com.mivanix.partner.mine.presenter.SettingPresenter;
import com.mivanix.partner.mine.presenter.UsedCarPayOrderPresenter;
import com.mivanix.partner.txcloud.record.RecordConfig;

import java.io.File;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseUIActivity
        implements SettingItemAdapter.OnItemClickListener
        , UsedCarPayOrderContract.View, SettingPresenter.View {

    private RecyclerView recyclerView;
    private SettingPresenter settingPresenter;
    /**
     * Counts taps on the right title button. It goes back to 0 after three taps or when the screen
     * pauses.
     */
    private int clickCount = 0;
    private SettingItemAdapter settingAdapter;

    private UsedCarPayOrderPresenter payOrderPresenter;
    private Button btnSwitchUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEvents() {
        settingPresenter = new SettingPresenter(this);
        presenter = settingPresenter;
        updatePresenter = new UpdatePresenter();
        updatePresenter.attachView(this);
        payOrderPresenter = new UsedCarPayOrderPresenter();
        payOrderPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        setVisible(true);
        setTitleName("设置");
        setRightButtonVisible(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnSwitchUser = findViewById(R.id.btn_switch_user);
        btnExit = findViewById(R.id.btn_exit);
        recyclerView = findViewById(R.id.recycler_view);
        // Needs settingPresenter, so initEvents must already have run inside super.onCreate. The
        // list starts with the main items only; SMS and debug items are inserted into it later.
        settingAdapter = new SettingItemAdapter(settingPresenter.buildMainSettingItems());
        settingAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(settingAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        settingPresenter.loadSettings();
        // Marks this as the startup check, so onUpdataApp only refreshes the version label and
        // shows no dialog.
        autoCheckUpdate = true;
        updatePresenter.loadUpdateInfo();
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the log entry before the confirmation dialog, so it is recorded even when
                // the user then cancels.
                EPLogDBUtil.getInstance().saveLog("退出登录  userid: " + UserManager.getUserInfo().getUserid(), EPLogDBUtil.FLAG_USER);
                showLogoutDialog(SettingActivity.this);
            }
        });
        btnSwitchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logEvent(SettingActivity.this, "YiCheMineClickSwitchShopButton");
                LoginRouter.openChooseDealer();
            }
        });
        // These three requests answer through onGetSmsItems, getPayOrderSuccess and
        // checkIsMultiUserSuccess.
        settingPresenter.loadSmsItems();
        loadPayOrder();
        settingPresenter.checkIsMultiUser3();
    }

    private void loadPayOrder() {
        payOrderPresenter.getPayOrder();
    }

    /**
     * Deletes each of the three directories only if it exists. The success toast always shows,
     * even when none existed.
     */
    public void clearCache() {

        File file = new File(AppConstants.CACHE_DIR);
        if (file.exists()) {
            CommonUtils.deleteFileRecursive(AppConstants.CACHE_DIR, true);
        }

        File file2 = new File(AppConstants.AD_DIR);
        if (file2.exists()) {
            CommonUtils.deleteFileRecursive(AppConstants.AD_DIR, true);
        }

        File file3 = new File(RecordConfig.RECORD_DIR);
        if (file3.exists()) {
            CommonUtils.deleteFileRecursive(RecordConfig.RECORD_DIR, true);
        }

        CommonUtils.showSingleToast("清除成功");
    }

    @Override
    public void onClickRight(View v) {
        super.onClickRight(v);
        clickCount++;
        unlockHiddenItem();
    }

    private void unlockHiddenItem() {
        // The count is reset the moment it reaches 3, so the test uses ==. Debug items go two rows
        // above the end: with 12 rows they are inserted at index 10, ahead of the last two.
        if (clickCount == 3) {
            settingAdapter.addData(
                    settingAdapter.getItemCount() - 2,
                    settingPresenter.buildDebugSettingItems()
            );
            clickCount = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The three taps must come within one visit, because leaving the screen starts the count
        // over.
        clickCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private Button btnExit;

    private void showLogoutDialog(final Context context) {
        // The positive button logs out and then cancels the dialog. The negative button does
        // nothing beyond the dialog's own closing.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("退出")
                .setMessage("确认退出吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout(context);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Clears the presenter's cache and the user session, then opens the code login screen.
     */
    private void logout(Context context) {
        settingPresenter.clearCache();
        UserManager.logout();
        LoginRouter.openCodeLogin();
    }

    @Override
    public void onImAiReplyChceck(boolean isChecked) {
        // The switch state goes to the server; the result comes back through onUpdataAiStatus.
        settingPresenter.updateAiStatus3(isChecked);
    }

    @Override
    public void onBusiCheck(int id, boolean isChecked) {
        UmengEventUtils.logUmengEvent(mContext, "YiCheBusiness_SendMessageSwitch");
        // id names the SMS item whose switch changed; the confirmed state arrives in onSetSmsItem.
        settingPresenter.setSmsItem(id, isChecked);
    }

    @Override
    public void onNoInterrClick() {
        startActivity(new Intent(this, MessageFreeActivity.class));
    }

    @Override
    public void onMsgTempClick() {
        startActivity(new Intent(this, SmsTemplateActivity.class));
    }

    @Override
    public void onClearMemClick() {
        clearCache();
    }

    @Override
    public void onUpdataAppClick() {
        // Marks the check as user-requested, so onUpdataApp may open the update dialog.
        autoCheckUpdate = false;
        updatePresenter.loadUpdateInfo();
    }

    @Override
    public void onProClick() {
        UmengEventUtils.logUmengEvent(MyApplication.instance, "ClickServiceAgreement");
        // The agreement address is read from the config map under "ServiceAgreementNew" and cast
        // to String.
        JSBridgeActivity.callActivity(this,
                ConfigManager.getInstance().loadConfigMap().get("ServiceAgreementNew"));
    }

    @Override
    public void onAboutClick() {
        UmengEventUtils.logUmengEvent(MyApplication.instance, "ClickOn");
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Override
    public void onLogClick() {
        startActivity(new Intent(this, LogActivity.class));
    }

    @Override
    public void onDebugClick() {
        startActivity(new Intent(this, H5TestActivity.class));
    }

    @Override
    public void onFeedBackClick() {
        UmengEventUtils.logEvent(mContext, "YiCheSetting_ClickFeedback");
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    @Override
    public void onSearchAiStatus(boolean isOpen) {
        // The lookup and the update reply both set the same switch, so it shows the server's state
        // after either call.
        settingAdapter.updateCheckState(0, 4097, isOpen);
    }

    @Override
    public void onUpdataAiStatus(boolean isOpen) {
        settingAdapter.updateCheckState(0, 4097, isOpen);
    }

    @Override
    public void onGetSmsItems(List<SettingSmsItemBean> items) {
        // SMS switches go in at position 1, right after the first main item.
        settingAdapter.addData(1, settingPresenter.buildSmsSettingItems(items));
    }

    @Override
    public void onSetSmsItem(SettingSmsItemBean item) {
        CommonUtils.showToast("操作成功");
        // Only isOpen == 1 shows the switch as on; any other value shows it off.
        settingAdapter.updateCheckState(1, item.getSmsItemID(), (item.getIsOpen() == 1));
    }

    private UpdatePresenter updatePresenter;
    /**
     * True while the startup check is pending; onUpdataAppClick sets it false.
     */
    private boolean autoCheckUpdate = false;

    @Override
    public void onUpdataApp(UpdateBean updateBean) {
        String versionName = CommonUtils.getVersionName();
        // No update is offered when the bean is null or the installed version is not lower than
        // getLast_version().
        boolean canUpdate = updateBean != null && CommonUtils.isVersionLower(versionName,
                updateBean.getLast_version());

        // Row 5 carries the version text and a flag for whether an update exists.
        settingAdapter.updateTextItem(5, canUpdate ? "有新版本可升级" : "已是最新版本", canUpdate);
        if (!autoCheckUpdate) {
            // The dialog opens only for a user-requested check, only when there is a download
            // path, and only when the activity is not finishing.
            if (updateBean != null && !CommonUtils.isEmpty(updateBean.getPath())
                    && activity != null && !activity.isFinishing()) {
                UpdateDialog dialog = new UpdateDialog(activity, updateBean, true);
                dialog.show();
                dialog.getCancelImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onUsedCarPayOrderClick() {
        UmengEventUtils.logUmengEvent(this, "YiCheUsedPaymentOrderEnterButton");
        // Opened for a result, so a saved order comes back through onActivityResult.
        UsedCarPayOrderSettingActivity.launch(this, REQUEST_CODE_PAYORDER);
    }

    private final static int REQUEST_CODE_PAYORDER = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for REQUEST_CODE_PAYORDER reloads the payment order row; every other
        // result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PAYORDER:
                    loadPayOrder();
                    break;
            }
        }
    }

    @Override
    public void getPayOrderSuccess(UsedCarPayOrderListBean bean) {
        if (bean != null) {
            // Row 11 shows the current payment order text; a null bean leaves it unchanged.
            settingAdapter.updateTextItem(11, bean.getCurrentPayText(), true);
        }
    }

    @Override
    public void setPayOrderSuccess(String msg) {
        //do nothing
    }

    @Override
    public void checkIsMultiUserSuccess(int showSwitchStatus) {
        // The switch button shows only for values above 1; 0 or 1 hides it.
        if (showSwitchStatus > 1) {
            btnSwitchUser.setVisibility(View.VISIBLE);
        } else {
            btnSwitchUser.setVisibility(View.GONE);
        }
    }
}
