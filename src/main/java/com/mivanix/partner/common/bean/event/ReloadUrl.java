/*
 * Carries the Activity to reload. Only the one-argument constructor sets it, so after the
 * no-argument constructor getReloadActivity returns null.
 */
package com.mivanix.partner.common.bean.event;

import android.app.Activity;

public class ReloadUrl {

    public ReloadUrl(Activity activity) {
        this.activity = activity;
    }

    private Activity activity;

    public ReloadUrl() {
    }

    public Activity getReloadActivity() {
        return activity;
    }
}
