/*
 * Base activity that sets up the immersive status bar and, for as long as it lives, listens on the
 * app-wide EventBus2 channel "event_alert_message" to show prompts. isFront is set in onResume and
 * cleared in onPause, so prompts appear only on the activity the user is looking at, even though
 * every live instance holds its own subscription. onNewIntent passes new intents to JSBridge, and
 * onDestroy drops the subscription and any EventBus registration.
 */
package com.mivanix.partner.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.mivanix.partner.MyApplication;
import com.mivanix.partner.bean.imbean.VehicleArrivalBean;
import com.mivanix.partner.common.tools.utils.EventBus2;
import com.mivanix.partner.common.tools.utils.EventTracker;
import com.mivanix.partner.common.tools.utils.PromptDialogs;
import com.mivanix.partner.jsBridge.JSBridge;
import com.mivanix.partner.jsBridge.JumpPageUtils;
import com.mivanix.partner.mine.activity.MyTodoActivity;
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
     * Created once in onCreate; the same reference is passed to EventBus2.remove in onDestroy, so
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
            mAlertMessageObservable = EventBus2.getInstance().observe("event_alert_message", String.class);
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
                                PromptDialogs.showMessagePrompt(BaseAppCompatActivity.this, (String) message, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap on the prompt is tracked and then opens
                                        // MyTodoActivity.
                                        EventTracker.track(MyApplication.appContext, "ClickMyJobDonePrompt");
                                        Intent intent = new Intent(BaseAppCompatActivity.this, MyTodoActivity.class);
                                        startActivity(intent);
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
                                PromptDialogs.showArrivalPrompt(BaseAppCompatActivity.this, ((VehicleArrivalBean) message).getContent(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventTracker.track("Saas_Insurance_PriceRecord_NoticeEnter");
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
        // Unsubscribes so that EventBus2 stops delivering to, and referencing, a destroyed
        // activity.
        EventBus2.getInstance().remove("event_alert_message", mAlertMessageObservable);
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
