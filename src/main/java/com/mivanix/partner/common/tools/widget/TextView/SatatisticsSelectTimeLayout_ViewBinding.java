/*
 * Connects a time selection layout to its inflated views: the constructor fills the label field
 * and puts a debouncing click listener on the selection row that calls onViewClicked. unbind
 * clears the field and the listener and may be called only once.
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

public class SatatisticsSelectTimeLayout_ViewBinding implements Unbinder {
    private SatatisticsSelectTimeLayout target;

    private View clickView;

    @UiThread
    public SatatisticsSelectTimeLayout_ViewBinding(SatatisticsSelectTimeLayout target) {
        this(target, target);
    }

    @UiThread
    public SatatisticsSelectTimeLayout_ViewBinding(final SatatisticsSelectTimeLayout target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with the quoted field or method name if the layout lacks the id.
        target.tvLayoutSelecttime = Utils.findRequiredViewAsType(source, R.id.tv_layout_selecttime, "field 'tvLayoutSelecttime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_layout_selecttime, "method 'onViewClicked'");
        clickView = view;
        // Rapid repeated taps are debounced so only one picker is built per burst of clicks.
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
        SatatisticsSelectTimeLayout target = this.target;
        // Guards against a second unbind, which would otherwise touch a cleared clickView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLayoutSelecttime = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
