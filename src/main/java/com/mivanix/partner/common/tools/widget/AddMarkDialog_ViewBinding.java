/*
 * Connects AddMarkDialog's layout to its fields and click handler. The constructor finds the note
 * field and three buttons in the dialog's view tree and stores the two views the dialog keeps as
 * fields. It routes confirm, cancel and close clicks to OnClickView through debounced listeners.
 * unbind reverses all of this and may run only once.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class AddMarkDialog_ViewBinding implements Unbinder {
    private AddMarkDialog target;

    private View viewBtnSure;
    private View viewBtnCancel;
    private View viewIvClose;

    @UiThread
    public AddMarkDialog_ViewBinding(AddMarkDialog target) {
        // Searches from the window's decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMarkDialog_ViewBinding(final AddMarkDialog target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or has the wrong type, naming the field
        // in the message.
        target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'OnClickView'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        // The cancel id is taken from the common module's R class rather than the app's.
        view = Utils.findRequiredView(source, com.mivanix.partner.common.R.id.btn_cancel, "method 'OnClickView'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClickView'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMarkDialog target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMark = null;
        target.btnSure = null;

        // Clearing the listeners stops these views from calling back into the dialog.
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
