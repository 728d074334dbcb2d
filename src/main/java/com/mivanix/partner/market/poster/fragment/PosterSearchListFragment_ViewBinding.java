/*
 * Binds the fragment's refreshLayout field to the R.id.refresh_layout view inside source, and
 * unbind clears it again. findRequiredViewAsType fails if that view is missing or of another type.
 * A second unbind throws IllegalStateException, because the first call sets target to null.
 */
package com.mivanix.partner.market.poster.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class PosterSearchListFragment_ViewBinding implements Unbinder {
    private PosterSearchListFragment target;

    @UiThread
    public PosterSearchListFragment_ViewBinding(PosterSearchListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterSearchListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
    }
}
