/*
 * Binds LatestActivitiesActivity's refreshList from a root view, by default the window's decor
 * view, and clears it again in unbind(). The lookup fails if refresh_list is absent, so binding
 * must follow setting the content. unbind() throws when called a second time.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LatestActivitiesActivity_ViewBinding implements Unbinder {
    private LatestActivitiesActivity target;

    @UiThread
    public LatestActivitiesActivity_ViewBinding(LatestActivitiesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LatestActivitiesActivity_ViewBinding(LatestActivitiesActivity target, View source) {
        this.target = target;

        target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LatestActivitiesActivity target = this.target;
        // The target field doubles as the bound flag: null means the bindings were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshList = null;
    }
}
