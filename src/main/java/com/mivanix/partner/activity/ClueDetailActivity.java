/*
 * Shows a web page described by a RedirectBean from the launching intent and turns the page's
 * requests into native actions. The web view reports redirects, values and native calls through
 * the OnWebViewListener callbacks. A redirect either reloads this view, opens another instance of
 * this activity for a result, or finishes with the go-back depth lowered by one, so stacked
 * instances close one level at a time. Calls and SMS sending wait on runtime permissions, keeping
 * their argument in fields until the permission result arrives. SMS send status arrives as a local
 * broadcast and goes through MyHandler, which either notifies the page or offers a retry that
 * posts the status to the server.
 */
package com.mivanix.partner.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.BaseCustomerData;
import com.mivanix.partner.bean.FilterCarSelect;
import com.mivanix.partner.bean.RedirectBean;
import com.mivanix.partner.bean.SMSBean;
import com.mivanix.partner.bll.ClueBll;
import com.mivanix.partner.callback.ClueBllCallBack;
import com.mivanix.partner.base.callback.OnWebViewListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.utils.SmsUtil;
import com.mivanix.partner.widget.EPWebView;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;

public class ClueDetailActivity extends BaseActivity implements
        OnWebViewListener {
    /**
     * Request code for nested instances started from onRedirect; onActivityResult ignores results
     * that carry any other code.
     */
    private static final int REQUEST_CODE_DETAIL = 0X01;

    private EPWebView webview;
    private RedirectBean mRedirectBean;

    private static final int REQUEST_PERMISSION_CALL_PHONE = 2;
    private static final int REQUEST_PERMISSION_POST_SMS = 3;
    /**
     * Holds the tel argument between the permission request and onRequestPermissionsResult, which
     * has no other way to get it.
     */
    private String mCurCallPhoneUri = "";
    /**
     * Holds the SMS JSON for the same reason as mCurCallPhoneUri.
     */
    private String mCurPostSmsRet = "";

    /**
     * 返回给上一页面的页面类型
     */
    public final static String PARAM_RET_DEALED_PAGE_TYPE = "ret_PageType";
    /**
     * Tag passed with the back-button value request; onValueResult only acts on values that carry
     * this tag.
     */
    public final static String TAG_PAGE_BACK = "close";
    /**
     * Key for the RedirectBean extra, used both for the incoming intent and for results sent back
     * to the previous instance.
     */
    public static String PARAM_DATA = "data";

    /**
     * 发送短信状态
     */
    private static final int MSG_SMS_SEND_STATUS_BENGIN = 0x04;
    private static final int MSG_SMS_SEND_STATUS_SUCCESS = 0x05;
    private static final int MSG_SMS_SEND_STATUS_FAILURE = 0x06;

    /**
     * Created in onCreate before the receiver is registered, because the receiver posts every
     * status to it.
     */
    private MyHandler myHandler;
    private SmsUtil smsUtil = null;
    /**
     * Assigned only for page type 5; onDestroy unregisters it under the same event name.
     */
    private Observable<FilterCarSelect> mObservable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_clue_detail);

        myHandler = new MyHandler(this);

        // webview is looked up only inside loadPage, so it is assigned only when the intent has
        // extras.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mRedirectBean = bd.getParcelable(PARAM_DATA);
            loadPage();
        }

        IntentFilter filter = new IntentFilter("com.mivanix.partner.receiver.smsSendStatus");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        // smsUtil is passed to unregisterContentObserver in onDestroy, so it is a ContentObserver;
        // it gets a weak reference to this activity.
        smsUtil = new SmsUtil(new Handler(), new WeakReference<>(this));
    }


    private void loadPage() {
        webview = (EPWebView) findViewById(R.id.webview);
        webview.setWebViewListener(this);

        if (mRedirectBean != null) {
            setTitleName(mRedirectBean.getPageTitle());
            webview.loadUrlWithCookies(mRedirectBean.getRedirectUrl());

            //选车事件观察者
            if (mRedirectBean.getPageType() == 5) {
                initObservable();
            }
        }
    }

    private void initObservable() {
        mObservable = RxBus.getInstance().register("event_clue_car_select", FilterCarSelect.class);
        mObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FilterCarSelect>() {
            @Override
            public void call(FilterCarSelect event) {

                // Events with fromFilter set are skipped; others go to the page as a single JSON
                // string argument of fnReturnSelectCarID.
                if (!event.fromFilter) {
                    Logger.d("customer receive-------------:" + event.SerialName + event.CarName);
                    webview.callJsFuncNotHandle("fnReturnSelectCarID", new String[]{JSON.toJSONString(event)});
                }
            }
        });
    }

    @Override
    public void onPageFinishHandle() {

    }

    @Override
    public void onClickLeft(View view) {
        // The back button asks the page for its redirect value; the answer arrives later in
        // onValueResult with the close tag, which sets the result and finishes. If the call
        // throws, the activity finishes at once with no result.
        try {
            webview.getWebJsValue(webview.redirectFunc, TAG_PAGE_BACK);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onRedirect(String retValue) {
        if (!AppUtils.strIsNull(retValue)) {
            try {
                RedirectBean redirect = JSON.parseObject(retValue, RedirectBean.class);
                int goBackDepth = redirect.getGoBackDepth();
                int pageType = redirect.getPageType();
                if (goBackDepth == RedirectBean.BACKDEPTH_NEW) {
                    Intent intent = new Intent();
                    intent.putExtra(PARAM_DATA, redirect);
                    // For page type 1 the intent is built but nothing is started.
                    if (pageType != 1) {
                        intent.setClass(this, ClueDetailActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_DETAIL);
                    }
                } else if (goBackDepth == RedirectBean.BACKDEPTH_CURRENT_PAGE) {
                    setTitleName(redirect.getPageTitle());
                    webview.loadUrlWithCookies(redirect.getRedirectUrl());
                } else {
                    Intent intent = new Intent();
                    redirect.setGoBackDepth(goBackDepth - 1);
                    intent.putExtra(PARAM_DATA, redirect);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onCallNative(int type, String data) {
        // -3 dials, -2 sends an SMS, 3 opens car-series editing; any other type is ignored.
        switch (type) {
            case -3: {
                doCallPhone(data);
            }
            break;

            case -2: {
                doPostSms(data);
            }
            break;

            case 3: {
                doEditIntentionCar();
            }
            break;
        }
    }

    private void doCallPhone(String telUri) {
        // Stored before the permission check so the permission callback can dial the same number.
        mCurCallPhoneUri = telUri;
        //拨打电话
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (AppUtils.lacksPermission(Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_PERMISSION_CALL_PHONE);
            } else {
                AppUtils.callPhone(this, mCurCallPhoneUri);
            }
        } else {
            AppUtils.callPhone(this, mCurCallPhoneUri);
        }
    }

    public void doPostSms(String smsRet) {
        mCurPostSmsRet = smsRet;
        //处理发送信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (AppUtils.lacksPermission(Manifest.permission.READ_SMS)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_SMS},
                        REQUEST_PERMISSION_POST_SMS);
            } else {
                sendSMSDialog(mCurPostSmsRet);
            }
        } else {
            sendSMSDialog(mCurPostSmsRet);
        }
    }

    private void sendSMSDialog(String note) {
        SMSBean bean = null;
        try {
            // The note must be JSON for SMSBean; if parsing throws, a toast is shown and nothing
            // is sent.
            bean = JSON.parseObject(note, SMSBean.class);
        } catch (Exception e) {
            try {
                AppUtils.showToast("json不合法，发送失败！");
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        try {
            // Any exception from sending is only logged; the outcome comes back later as a
            // smsSendStatus broadcast.
            smsUtil.sendSMS("", bean, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doEditIntentionCar() {
        Intent intent = new Intent();
        intent.setClass(this, ClueCarSerialsActivity.class);
        // from_filter is false here, matching the fromFilter check in initObservable, which only
        // forwards events where that flag is false.
        intent.putExtra("from_filter", false);
        this.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes other than the two permission codes are ignored.
        switch (requestCode) {
            case REQUEST_PERMISSION_CALL_PHONE://拨打电话
                // 请求被中断时grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppUtils.callPhone(this, mCurCallPhoneUri);
                } else {
                    // 用户拒绝了该权限
                    AppUtils.showToast(getString(R.string.tip_lacks_permission_phone));
                }
                break;
            case REQUEST_PERMISSION_POST_SMS://短信
                // 请求被中断时grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendSMSDialog(mCurPostSmsRet);
                } else {
                    // 用户拒绝了该权限
                    AppUtils.showToast(getString(R.string.tip_lacks_permission_sms));
                }
                break;
        }
    }

    @Override
    public void onValueResult(String retValue, String tag) {
        try {

            Logger.d("------------------------back retValue:" + retValue);
            // Only the value answering the back request is handled; a null tag throws and is
            // caught by the outer try.
            if (tag.equals(TAG_PAGE_BACK)) {
                try {
                    RedirectBean redirect = JSON.parseObject(retValue, RedirectBean.class);
                    int goBackDepth = redirect.getGoBackDepth();
                    Intent intent = new Intent();
                    redirect.setGoBackDepth(goBackDepth - 1);
                    intent.putExtra(PARAM_DATA, redirect);
                    // The result also carries this page's type under ret_PageType, so the previous
                    // page can tell which page type was closed.
                    intent.putExtra(PARAM_RET_DEALED_PAGE_TYPE, mRedirectBean.getPageType());
                    setResult(Activity.RESULT_OK, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish runs even when parsing fails, so once the value arrives, back always
                // closes the page.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from nested instances started in onRedirect are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DETAIL) {
            if (data != null && data.getExtras() != null) {
                RedirectBean redirect = data.getParcelableExtra(PARAM_DATA);
                int goBackDepth = redirect.getGoBackDepth();
                String objectId = redirect.getObjectId();
                // The object id is removed from this web view before deciding whether to keep
                // unwinding.
                if (!AppUtils.strIsNull(objectId)) {
                    webview.removeObject(objectId);
                }

                // A depth of 0 stops the unwinding at this instance; any other value passes depth
                // minus one further back.
                if (goBackDepth != 0) {
                    Intent intent = new Intent();
                    redirect.setGoBackDepth(goBackDepth - 1);
                    intent.putExtra(PARAM_DATA, redirect);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Each pause tells the page to stop recording; errors are logged only.
            webview.callJsFunc("CloseRecording", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three unregister calls share one try block, so an exception in one skips the ones
        // after it.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            RxBus.getInstance().unregister("event_clue_car_select", mObservable);
            getContentResolver().unregisterContentObserver(smsUtil);
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    /**
     * Maps broadcast status to handler messages: -1 to failure, 1 to success, and anything else,
     * including a missing status (default 0), to begin.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String url = intent.getStringExtra("status_url");
                int status = intent.getIntExtra("status", 0);

                int msg_what = MSG_SMS_SEND_STATUS_BENGIN;
                switch (status) {
                    case -1: {
                        msg_what = MSG_SMS_SEND_STATUS_FAILURE;
                    }
                    break;

                    case 1: {
                        msg_what = MSG_SMS_SEND_STATUS_SUCCESS;
                    }
                    break;
                }
                // The status URL rides in msg.obj so a failure dialog can repost it on retry.
                Message msg = myHandler.obtainMessage(msg_what, url);
                myHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Static, holding only a weak reference, so queued messages do not keep a finished activity
     * alive.
     */
    static class MyHandler extends Handler {
        WeakReference<ClueDetailActivity> mActivity;

        public MyHandler(ClueDetailActivity activity) {
            mActivity = new WeakReference<ClueDetailActivity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                //此处可以更新UI
                ClueDetailActivity theActivity = mActivity.get();
                //更新手机短信发送状态
                switch (msg.what) {
                    case MSG_SMS_SEND_STATUS_SUCCESS: {
                        // Tells the page the SMS was sent by calling funProcessAfterSms with "1".
                        theActivity.webview.callJsFunc("funProcessAfterSms", new String[]{"1"});
                    }
                    break;

                    case MSG_SMS_SEND_STATUS_FAILURE: {
                        // A failed send shows the retry dialog for that status URL.
                        theActivity.checkSmsSendStatus(msg.obj.toString());
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void checkSmsSendStatus(final String url) {
        // No dialog is built once the activity is finishing.
        if (this == null || isFinishing()) return;
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_tip))
                .setMessage(getString(R.string.tip_sms_send_fail))
                .setPositiveButton(getString(R.string.title_retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        doPostSmsSendStatus(url);
                    }
                })
                .setNegativeButton(getString(R.string.title_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
        // Touching outside does not close the dialog; Cancel closes it without any other action.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void doPostSmsSendStatus(String url) {
        // The server result comes back through the handler: success notifies the page, failure
        // opens the dialog again, so retries go on until one succeeds or the user cancels.
        ClueBll.postSMSSendStatus(url, new ClueBllCallBack<Boolean>() {
            @Override
            public void onSuccess(BaseCustomerData baseBean, Boolean data) {
                Message msg = myHandler.obtainMessage(MSG_SMS_SEND_STATUS_SUCCESS, url);
                myHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(String error) {
                Message msg = myHandler.obtainMessage(MSG_SMS_SEND_STATUS_FAILURE, url);
                myHandler.sendMessage(msg);
            }
        });
    }

}
