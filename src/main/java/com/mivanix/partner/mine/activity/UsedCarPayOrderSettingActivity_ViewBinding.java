/*
 * Binds the activity's recycler view and submit text view from a view tree, and sends clicks on
 * the submit view to the activity's onViewClick through a ButterKnife debouncing listener. The
 * submit view's id is taken from the com.mivanix.login resource class rather than the app's own,
 * and unbind undoes every binding.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class UsedCarPayOrderSettingActivity_ViewBinding implements Unbinder {
    private UsedCarPayOrderSettingActivity activity;
    private View submitView;

    @UiThread
    public UsedCarPayOrderSettingActivity_ViewBinding(UsedCarPayOrderSettingActivity activity) {
        // The window's decor view is the root of the whole activity window, so both ids can be
        // found anywhere in its content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UsedCarPayOrderSettingActivity_ViewBinding(UsedCarPayOrderSettingActivity activity, View source) {
        this.activity = activity;
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View submitView = Utils.findRequiredView(source, com.mivanix.login.R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
        activity.tvSubmit = Utils.castView(submitView, com.mivanix.login.R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // The found view is kept here as well as in tvSubmit so that unbind can still detach its
        // click listener after clearing the activity's field.
        this.submitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedCarPayOrderSettingActivity target = activity;
        // The first unbind call nulls activity, so a second call fails here instead of silently
        // doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.recyclerView = null;
        target.tvSubmit = null;
        // Removing the listener drops the anonymous class's reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
