/*
 * Binds ClipImageActivity's views when ButterKnife.bind is called. It looks up the crop view,
 * frame view, save button and loading image in the window's decor view and casts each to its field
 * type. Save button clicks go through a debouncing listener to onViewClicked. unbind, reached from
 * the activity's onDestroy, nulls those fields and removes the listener, and a second call throws
 * IllegalStateException.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.ClipImageView;
import com.mivanix.partner.common.tools.widget.ClipView;

public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;

    /**
     * Kept only so unbind can remove the click listener after the activity's field has been
     * cleared.
     */
    private View viewBtnSave;

    @UiThread
    public ClipImageActivity_ViewBinding(ClipImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
        this.target = target;

        View view;
        target.clipImageView = Utils.findRequiredViewAsType(source, R.id.clipImageView, "field 'clipImageView'", ClipImageView.class);
        target.clipView = Utils.findRequiredViewAsType(source, R.id.clipView, "field 'clipView'", ClipView.class);
        // The message names both the field and the click method, since this one view serves both.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        // The debouncing listener ignores a click that comes right after another, in addition to
        // onViewClicked disabling the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClipImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clipImageView = null;
        target.clipView = null;
        target.btnSave = null;
        target.loadingView = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
