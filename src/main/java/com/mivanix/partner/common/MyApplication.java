/*
 * Keeps a static reference to the running application so code without a Context can get one
 * through getApplication, which throws a NullPointerException until onCreate or setApplication has
 * stored an instance.
 */
package com.mivanix.partner.common;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;

public class MyApplication extends MultiDexApplication {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before ARouter.init, so getApplication already works during
        // routing setup.
        setApplication(this);
        ARouter.init(this);
    }

    public static Application getApplication() {
        if (instance != null) {
            return instance;
        } else {
            throw new NullPointerException("please inherit MyApplication or call setApplication.");
        }
    }

    public static synchronized void setApplication(@NonNull MyApplication application) {
        MyApplication.instance = application;
    }
}
