/*
 * Binds the signature view and the two buttons of SignatureActivity, and routes both button clicks
 * to its OnViewClick. The save and clear views are also kept here so that unbind can remove the
 * click listeners it installed.
 */
package com.mivanix.partner.common.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.venusic.handwrite.view.HandWriteView;

public class SignatureActivity_ViewBinding implements Unbinder {
    private SignatureActivity target;
    private View viewSave;
    private View viewClear;

    @UiThread
    public SignatureActivity_ViewBinding(SignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
        this.target = target;

        View view;
        target.handWriteView = Utils.findRequiredViewAsType(source, R.id.hand_write_view, "field 'handWriteView'", HandWriteView.class);
        // One lookup serves both the btnComplete field and the click handler, so the same view is
        // cast and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnComplete' and method 'OnViewClick'");
        target.btnComplete = Utils.castView(view, R.id.btn_save, "field 'btnComplete'", Button.class);
        viewSave = view;
        // DebouncingOnClickListener drops rapid repeat clicks, then calls OnViewClick, which tells
        // the two buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.mivanix.partner.common.R.id.btn_clear, "field 'btnClear' and method 'OnViewClick'");
        target.btnClear = Utils.castView(view, com.mivanix.partner.common.R.id.btn_clear, "field 'btnClear'", Button.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.handWriteView = null;
        target.btnComplete = null;
        target.btnClear = null;

        // Listeners are removed so the views no longer call into the activity after unbind.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
    }
}
