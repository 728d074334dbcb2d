/*
 * Binds OpenedEnvelopeDialog's eight annotated view fields to the layout and routes the close
 * button's clicks to onClickView; unbind reverses both. The single-argument constructor looks
 * views up from the window's decor view, so the content view must already be set. Every lookup is
 * required: a missing id or a view of the wrong type raises an exception whose message names the
 * field.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class OpenedEnvelopeDialog_ViewBinding implements Unbinder {
    private OpenedEnvelopeDialog target;

    private View viewBtnClose;

    @UiThread
    public OpenedEnvelopeDialog_ViewBinding(OpenedEnvelopeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenedEnvelopeDialog_ViewBinding(final OpenedEnvelopeDialog target, View source) {
        this.target = target;

        View view;
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.llOpened = Utils.findRequiredViewAsType(source, R.id.ll_opened, "field 'llOpened'", RelativeLayout.class);
        // The id tv_count is bound to the tvCoin field as an AutoFitTextView, so the layout's view
        // must be that class or a subclass.
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCoin'", AutoFitTextView.class);
        target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.iv_overdue, "field 'ivOverdue'", ImageView.class);
        // btnClose is both a field and a click source, so the raw view is also kept in
        // viewBtnClose for unbind to detach.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickView'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        viewBtnClose = view;
        // The debouncing listener filters out clicks that arrive in quick succession, so a rapid
        // double tap reaches onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenedEnvelopeDialog target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeader = null;
        target.tvMsg = null;
        target.tvActivity = null;
        target.tvFrom = null;
        target.llOpened = null;
        target.tvCoin = null;
        target.ivOverdue = null;
        target.btnClose = null;

        // Detaching the listener drops its reference back to the dialog.
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
