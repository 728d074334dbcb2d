/*
 * Looks up the activity's refresh list view under a root view, stores it in the activity, and
 * clears it again in unbind. The one-argument form searches the window's decor view. Unbind may
 * run only once.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class UserDynamicActivity_ViewBinding implements Unbinder {

    private UserDynamicActivity activity;

    @UiThread
    public UserDynamicActivity_ViewBinding(UserDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDynamicActivity_ViewBinding(UserDynamicActivity target, View source) {
        activity = target;

        // This throws if rv_dynamic is missing or is not a RefreshRecycleLayout, so the layout
        // must be set before binding.
        target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'refreshRecyclerView'", RefreshRecycleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDynamicActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.refreshRecyclerView = null;
    }
}
