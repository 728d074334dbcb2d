/*
 * Base activity that sets up the immersive status bar and, for as long as it lives, listens on the
 * app-wide RxBus channel "event_alert_message" to show prompts. isFront is set in onResume and
 * cleared in onPause, so prompts appear only on the activity the user is looking at, even though
 * every live instance holds its own subscription. onNewIntent passes new intents to JSBridge, and
 * onDestroy drops the subscription and any EventBus registration.
 */
package com.mivanix.partner.common.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.bean.imbean.VehicleArrivalBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AlerterUtils;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.router.jsBridge.JSBridge;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.router.arouter.jump.JobRouter;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * True only between onResume and onPause; the alert handler reads it so covered or background
     * activities show no prompt.
     */
    protected boolean isFront = false;

    /**
     * Created once in onCreate; the same reference is passed to RxBus.unsubscribe in onDestroy, so
     * it must not be replaced in between.
     */
    protected Observable<String> mAlertMessageObservable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        initObservable();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity instance receives its new intent here rather than through onCreate, so
        // JSBridge is handed it at this point.
        JSBridge.resetIntent(BaseAppCompatActivity.this, intent);
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2F)
                .navigationBarDarkIcon(false, 0.2F)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    private void initObservable() {
        // The guard keeps a second call from subscribing twice, which would show every alert
        // twice.
        if (mAlertMessageObservable == null) {
            mAlertMessageObservable = RxBus.getInstance().subscribe("event_alert_message", String.class);
            mAlertMessageObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        // Payloads are told apart by runtime type: a String opens the to-do
                        // prompt, a VehicleArrivalBean opens the arrival prompt, and anything else
                        // is ignored.
                        @Override
                        public void call(Object message) {
                            if (message instanceof String) {
                                if (!isFront) {
                                    //当前界面不可见时不弹toast
                                    return;
                                }
                                AlerterUtils.showActionAlert(BaseAppCompatActivity.this, (String) message, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap on the prompt is tracked and then opens
                                        // MyTodoActivity.
                                        UmengEventUtils.logUmengEvent(MyApplication.instance, "ClickMyJobDonePrompt");
                                        JobRouter.openMyTodo();
                                    }
                                });
                            }


                            if (message instanceof VehicleArrivalBean) {
                                if (message == null)
                                    return;
                                Log.d("VehicleArrivalQueue", "BaseAppCompatActivity   收到消息：" + message);
                                if (!isFront) {
                                    //当前界面不可见时不弹toast
                                    return;
                                }
                                // The prompt shows the bean's content text, and a tap jumps to the
                                // bean's link URL through JumpPageUtils.
                                AlerterUtils.showInsuranceAlert(BaseAppCompatActivity.this, ((VehicleArrivalBean) message).getContent(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UmengEventUtils.logAppEvent("Saas_Insurance_PriceRecord_NoticeEnter");
                                        JumpPageUtils.nativeJump(BaseAppCompatActivity.this, ((VehicleArrivalBean) message).getLinkurl());
                                    }
                                });

                                // The subclass hook runs only after the prompt was shown, so it is
                                // skipped whenever the activity is not in front.
                                onGetInsuranceMsg((VehicleArrivalBean) message);
                            }
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so that RxBus stops delivering to, and referencing, a destroyed
        // activity.
        RxBus.getInstance().unsubscribe("event_alert_message", mAlertMessageObservable);
        // Guarded by isRegistered so that activities never registered with this EventBus skip the
        // unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Empty by default; subclasses override it to react to a vehicle-arrival message that has just
     * been shown to the user.
     */
    public void onGetInsuranceMsg(VehicleArrivalBean message){

    }
}
