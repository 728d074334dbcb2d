/*
 * Binds the activity's pull-to-refresh list view by ID under a root view and clears that field
 * again on unbind.
 */
package com.mivanix.partner.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommonMessageActivity_ViewBinding implements Unbinder {
    private CommonMessageActivity target;

    @UiThread
    public CommonMessageActivity_ViewBinding(CommonMessageActivity pCommonMessageActivity) {
        // With no root given, the lookup starts at the window's decor view.
        this(pCommonMessageActivity, pCommonMessageActivity.getWindow().getDecorView());
    }

    @UiThread
    public CommonMessageActivity_ViewBinding(CommonMessageActivity pCommonMessageActivity, View pView) {
        this.target = pCommonMessageActivity;

        // Throws with the field name in its message if the ID is missing or the view has another
        // type.
        target.refresh_list = Utils.findRequiredViewAsType(pView, R.id.push_meesage_refresh_list,
                "field 'refresh_list'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonMessageActivity pCommonMessageActivity = target;
        // A second unbind throws, because the first one cleared target.
        if (pCommonMessageActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        pCommonMessageActivity.refresh_list = null;
    }
}
