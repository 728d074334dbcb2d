/*
 * Connects the edit-note activity's text field, counter and save button to a view tree, and sends
 * save clicks to onClick. The one-argument constructor uses the window's decor view as the root.
 * The required lookups throw when an id is missing or the view has the wrong type. unbind clears
 * all three fields and the listener, and throws if it is called a second time.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class UsedCarCustomerEditNoteActivity_ViewBinding implements Unbinder {
    private UsedCarCustomerEditNoteActivity target;

    /**
     * A separate reference, so the listener can still be removed after target.btnRemarkSave has
     * been nulled.
     */
    private View btnRemarkSaveView;

    @UiThread
    public UsedCarCustomerEditNoteActivity_ViewBinding(UsedCarCustomerEditNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UsedCarCustomerEditNoteActivity_ViewBinding(final UsedCarCustomerEditNoteActivity target, View source) {
        this.target = target;

        View view;
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
        // One lookup serves both the field and the click binding. The cast below throws if the
        // view is not a TextView.
        view = Utils.findRequiredView(source, R.id.btn_remark_save, "field 'btnRemarkSave' and method 'onClick'");
        target.btnRemarkSave = Utils.castView(view, R.id.btn_remark_save, "field 'btnRemarkSave'", TextView.class);
        btnRemarkSaveView = view;
        // The debouncing listener drops rapid repeat taps. The activity's onClick takes no view,
        // so v is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedCarCustomerEditNoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRemark = null;
        target.tvRemarkNum = null;
        target.btnRemarkSave = null;

        // The listener is detached through the saved reference, because the field on the activity
        // was already cleared above.
        btnRemarkSaveView.setOnClickListener(null);
        btnRemarkSaveView = null;
    }
}
