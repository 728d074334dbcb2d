/*
 * Connects a VideoCategoryDialog's fields and click handler to views in its window. The
 * two-argument constructor fills tvSure and recyclerView and routes tv_sure and tv_cancel clicks
 * to onViewClick, and unbind reverses all of this. ButterKnife.bind(dialog) finds this class from
 * the target's class name.
 */
package com.mivanix.partner.txcloud.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class VideoCategoryDialog_ViewBinding implements Unbinder {
    private VideoCategoryDialog target;

    private View tvSureView;
    private View cancelView;

    @UiThread
    public VideoCategoryDialog_ViewBinding(VideoCategoryDialog target) {
        // Uses the dialog's decor view as the search root, so setContentView must already have run
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCategoryDialog_ViewBinding(final VideoCategoryDialog target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error raised when the view is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClick'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap on sure does not report the category twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCategoryDialog target = this.target;
        if (target == null) {
            // A second unbind fails here, which is why the dialog's dismiss sets its unbinder to
            // null after calling it.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSure = null;
        target.recyclerView = null;

        // Clearing the listeners drops the anonymous classes that hold the target, so these views
        // no longer reach the dialog.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
