/*
 * Once registered with an Application, logs every activity lifecycle callback through Logger at
 * debug level. Each override passes the activity and a fixed step name to one helper, which puts
 * the activity's simple class name in front.
 */
package com.mivanix.partner.common.base.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivanix.partner.common.utils.Logger;

/**
 * Writes each activity lifecycle step to the log, e.g. "SplashActivity onCreate".
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

    private static void log(Activity activity, String step) {
        // getSimpleName drops the package, so activities with the same class name in different
        // packages log alike, and an anonymous activity class logs an empty name.
        Logger.d(activity.getClass().getSimpleName() + " " + step);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "onCreate");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "onStart");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "onStop");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log(activity, "onSaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "onDestroy");
    }
}
