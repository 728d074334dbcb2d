/*
 * Application subclass that runs process-wide startup in onCreate: preferences, several
 * third-party SDK initializers, Glide's view tag, a global RxJava error handler and the captcha
 * client. It also keeps a static reference to itself, a manually managed stack of activities that
 * callers push with addToActivityStack and unwind with popActivityStack, and one replaceable
 * Subscription. SpHelper.init runs first because the startup code reads a stored flag through
 * SpHelper.
 */
package com.mivanix.partner;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.bumptech.glide.request.target.ViewTarget;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.base.callback.ActivityLifecycleLogger;
import com.mivanix.partner.common.bean.event.ReloadUrl;
import com.mivanix.partner.common.tools.utils.AppActivityTracker;
import com.mivanix.partner.common.umeng.UmengInitializer;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.view.bll.CommonRequests;
import com.mivanix.partner.startup.BaiduMapBootstrap;
import com.mivanix.partner.startup.RongCloudInit;
import com.mivanix.partner.startup.VideoSdkBootstrap;
import com.example.verificationcode.CaptchaManager;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Stack;

import org.android.agoo.huawei.HuaWeiRegister;

import rx.Subscription;

public class MyApp extends MyApplication {
    public static MyApp instance2;
    /**
     * Filled only through addToActivityStack, with the most recently pushed activity on top; it is
     * created in onCreate, so the stack methods need onCreate to have run first.
     */
    public Stack<Activity> activityStack;
    public static Map<String, Long> timestampMap;
    private String timeText;
    private Subscription subscription;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("MyApp onCreate");
        instance2 = this;
        activityStack = new Stack<>();

        SpHelper.init(this, "ep_partner");
        registerActivityLifecycleCallbacks(AppActivityTracker.getInstance());
        RongCloudInit.init(this);
        BaiduMapBootstrap.init(this);
        // The stored flag defaults to true, so on a fresh install with nothing stored the
        // analytics initializer is skipped until the value is saved as false.
        if (!SpHelper.getInstance().getBoolean("SP_SHOW_USERAGREEMENT_ID", true)) {
            Logger.d("--------umengLog---init");
            UmengInitializer.init(this);
        }
        HuaWeiRegister.register(this);
        VideoSdkBootstrap.init(this);
        initGlide();
        initReserved();
        CommonRequests.syncServerTime();

        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        initRxErrorHandler();

        // android P 禁用反射hiddenApi warning 弹窗
        if (Build.VERSION.SDK_INT >= 28) {
            disableHiddenApiWarning();
        }
        CaptchaManager captchaManager = CaptchaManager.getInstance();
        captchaManager.setAppVersion(CommonUtils.getAppVersion());
        captchaManager.setDeviceId(CommonUtils.getDeviceId());
        captchaManager.setChannel(CommonUtils.getChannelName());
        captchaManager.setBaseUrl("https://cap.alpha.example/platApp/captcha-api/");
    }

    private void initRxErrorHandler() {
        try {
            // Replaces RxJava's default handler, which rethrows undeliverable errors; here such
            // errors are logged at verbose level only when they carry a non-empty message, and are
            // otherwise dropped.
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    logError(throwable);
                }

                public void logError(Throwable error) throws Exception {
                    if (error != null && !CommonUtils.isEmpty(error.getMessage())) {
                        Logger.v(error.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setSubscription(Subscription subscription) {
        // Unsubscribes the held subscription if it is still active, so at most one subscription
        // set here stays live; passing null just releases the old one.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = subscription;
    }

    private void initGlide() {
        // Makes Glide keep its request on views under this resource id instead of the plain view
        // tag, leaving setTag and getTag free for app code.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    /**
     * 获取应用程序实例
     */
    public static MyApp getInstance() {
        if (instance2 == null) {
            instance2 = new MyApp();
        }
        return instance2;
    }

    private void initReserved() {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(AppActivityTracker.getInstance());
    }

    public void addToActivityStack(Activity activity) {
        activityStack.push(activity);
        Logger.d("activityStack.size():" + activityStack.size());
    }

    public void popActivityStack(int count) {
        popActivityStack(count, false);
    }

    public void popActivityStack(int count, Boolean back) {
        // A count of zero or less finishes nothing, and pops beyond the stack size are skipped.
        // With stack A, B, C and count 2, C and then B are finished; with back true, a ReloadUrl
        // for A is then posted.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (!activityStack.empty()) {
                    activityStack.pop().finish();
                }
            }
        }
        if (back && !activityStack.empty()) {
            Activity activity = activityStack.peek();
            EventBusCommon.getDefault().post(new ReloadUrl(activity));
        }
        Logger.d(" 出栈后 activityStack.size():" + activityStack.size());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls the override below so the scale is pinned back to 1 before the superclass
        // dispatches the change.
        if (newConfig.fontScale != 1)//非默认值
        {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Pins the font scale to 1 on every access, so the user's font-size setting never changes
        // text size; the change is written back into the shared Resources.
        if (res.getConfiguration().fontScale != 1)//非默认值
        {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;  //设置正常字体大小的倍数
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Reflects into internal framework classes; each block catches and prints its own failure, so
     * a missing member leaves startup running. The second block sets the ActivityThread field that
     * records the warning as already shown.
     */
    private void disableHiddenApiWarning() {
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the current pid against the running app processes and returns that process's name,
     * or null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
