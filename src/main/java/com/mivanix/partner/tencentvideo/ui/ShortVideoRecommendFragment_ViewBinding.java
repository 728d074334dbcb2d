/*
 * ButterKnife binding that looks up the view with id refresh_layout as a RefreshRecycleLayout and
 * stores it in the fragment's refreshLayout field, and clears that field again on unbind.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class ShortVideoRecommendFragment_ViewBinding implements Unbinder {
    private ShortVideoRecommendFragment target;

    @UiThread
    public ShortVideoRecommendFragment_ViewBinding(ShortVideoRecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is absent or of another type; the field
        // description is used in that error message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoRecommendFragment target = this.target;
        // A second unbind finds target already null and throws, so bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
    }
}
