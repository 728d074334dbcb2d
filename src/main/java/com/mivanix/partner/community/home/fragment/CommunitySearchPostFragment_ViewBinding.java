/*
 * Connects CommunitySearchPostFragment's recyclerViewPost field to the view with id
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

public class CommunitySearchPostFragment_ViewBinding implements Unbinder {
    private CommunitySearchPostFragment target;

    @UiThread
    public CommunitySearchPostFragment_ViewBinding(CommunitySearchPostFragment target, View source) {
        this.target = target;

        target.recyclerViewPost = Utils.findRequiredViewAsType(source, R.id.recyclerView_user, "field 'recyclerViewPost'", RefreshRecycleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunitySearchPostFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewPost = null;
    }
}
