/*
 * Tracks the app's live Activities in creation order: onActivityCreated appends each one and
 * onActivityDestroyed removes it, so the list fills only after the singleton is registered as the
 * Application's lifecycle callbacks. isTopActivity reads the newest tracked entry,
 * isActivityRunning asks the system ActivityManager instead, and clearActivities finishes every
 * tracked Activity, newest first.
 */
package com.mivanix.partner.common.tools.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录app里的所有活动Activity
 */

public class AppActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The last element is the most recently created Activity, which is not necessarily the one on
     * screen; each Activity appears at most once because addActivity checks contains first.
     */
    private List<Activity> mActivities = new ArrayList<>();
    private volatile static AppActivityTracker instance;

    private AppActivityTracker() {
    }

    public static AppActivityTracker getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (AppActivityTracker.class) {
                if (instance == null) {
                    instance = new AppActivityTracker();
                }
            }
        }
        return instance;
    }

    private void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    private void removeActivity(Activity activity) {
        if (mActivities.contains(activity)) {
            mActivities.remove(activity);
        }
    }

    private void finishAllActivities() {
        int index = mActivities.size() - 1;
        // Each pass removes the newest entry before finishing it, so the later onActivityDestroyed
        // callback finds nothing to remove; the size is re-read every pass, e.g. three entries
        // give indexes 2, 1, 0, and then -1 ends the loop.
        while (index > -1) {
            Activity activity = mActivities.get(index);
            removeActivity(activity);
            activity.finish();
            index = mActivities.size() - 1;
        }
    }

    public boolean isTopActivity(String clz) {
        if (mActivities.isEmpty()) {
            return false;
        }
        // Compares the fully qualified class name, so clz must include the package.
        return TextUtils.equals(mActivities.get(mActivities.size() - 1).getClass().getName(), clz);
    }

    public boolean isActivityRunning(Context context, String clz) {
        if (context == null || TextUtils.isEmpty(clz)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Asks for only the first running task and compares its top Activity's class name.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
        if (taskInfoList != null && taskInfoList.size() > 0) {
            return clz.equals(taskInfoList.get(0).topActivity.getClassName());
        }
        return false;
    }

    public void clearActivities() {
        finishAllActivities();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
