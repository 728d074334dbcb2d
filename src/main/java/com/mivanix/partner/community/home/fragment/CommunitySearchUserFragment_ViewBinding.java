/*
 * Connects CommunitySearchUserFragment's recyclerViewUser field to the view with id
 * recyclerView_user, and clears that field again on unbind.
 */
package com.mivanix.partner.community.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class CommunitySearchUserFragment_ViewBinding implements Unbinder {
    private CommunitySearchUserFragment target;

    @UiThread
    public CommunitySearchUserFragment_ViewBinding(CommunitySearchUserFragment target, View source) {
        this.target = target;

        target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recyclerView_user, "field 'recyclerViewUser'", RefreshRecycleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunitySearchUserFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewUser = null;
    }
}
