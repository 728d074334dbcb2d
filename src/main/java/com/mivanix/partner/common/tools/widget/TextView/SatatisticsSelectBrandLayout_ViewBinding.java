/*
 * Connects a brand selection layout to its inflated views: the constructor looks up the label into
 * the layout's field and puts a debouncing click listener on the selection row that forwards to
 * onViewClicked. unbind reverses both steps and can run only once.
 */
package com.mivanix.partner.common.tools.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class SatatisticsSelectBrandLayout_ViewBinding implements Unbinder {
    private SatatisticsSelectBrandLayout target;

    private View clickView;

    @UiThread
    public SatatisticsSelectBrandLayout_ViewBinding(SatatisticsSelectBrandLayout target) {
        this(target, target);
    }

    @UiThread
    public SatatisticsSelectBrandLayout_ViewBinding(final SatatisticsSelectBrandLayout target, View source) {
        this.target = target;

        View view;
        // A required lookup, so a layout missing either id fails here with an exception naming the
        // field or method.
        target.tvLayoutSelecttime = Utils.findRequiredViewAsType(source, R.id.tv_layout_selecttime, "field 'tvLayoutSelecttime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_layout_selecttime, "method 'onViewClicked'");
        clickView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap opens the picker
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SatatisticsSelectBrandLayout target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLayoutSelecttime = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
