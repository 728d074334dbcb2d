/*
 * Binds the pull-to-refresh list view of PushMessageActivity, found by ID under a root view, and
 * clears it on unbind.
 */
package com.mivanix.partner.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PushMessageActivity_ViewBinding implements Unbinder {
    private PushMessageActivity target;

    @UiThread
    public PushMessageActivity_ViewBinding(PushMessageActivity pPushMessageActivity) {
        // Without an explicit root, the lookup starts at the window's decor view.
        this(pPushMessageActivity, pPushMessageActivity.getWindow().getDecorView());
    }

    @UiThread
    public PushMessageActivity_ViewBinding(PushMessageActivity pPushMessageActivity, View pView) {
        this.target = pPushMessageActivity;

        // Throws with the field name in its message if the ID is missing or the view is not a
        // PullToRefreshListView.
        target.refresh_list = Utils.findRequiredViewAsType(pView, R.id.push_meesage_refresh_list,
                "field 'refresh_list'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushMessageActivity pPushMessageActivity = target;
        // A second unbind is rejected, since the first one clears target.
        if (pPushMessageActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        pPushMessageActivity.refresh_list = null;
    }
}
