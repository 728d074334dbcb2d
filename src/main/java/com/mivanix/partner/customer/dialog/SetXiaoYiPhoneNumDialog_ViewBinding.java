/*
 * Connects SetXiaoYiPhoneNumDialog's fields and click handler to the views in its layout, and
 * disconnects them on unbind. The constructor looks up each view by id, assigns the dialog's
 * fields and routes both buttons to OnClickView. unbind undoes the same steps and may be called
 * only once.
 */
package com.mivanix.partner.customer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class SetXiaoYiPhoneNumDialog_ViewBinding implements Unbinder {
    private SetXiaoYiPhoneNumDialog target;

    private View sureView;
    private View cancelView;

    /**
     * Uses the dialog window's decor view as the lookup root, so the dialog's content view must
     * already be set.
     */
    @UiThread
    public SetXiaoYiPhoneNumDialog_ViewBinding(SetXiaoYiPhoneNumDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetXiaoYiPhoneNumDialog_ViewBinding(final SetXiaoYiPhoneNumDialog target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an EditText; the quoted text names the
        // field in that error.
        target.etMark = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etMark'",
                EditText.class);

        View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'OnClickView'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        sureView = view;
        // Debounced: a second click delivered before the listener is re-enabled on the main thread
        // is ignored, so a quick double tap does not call onSure twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClickView'");
        cancelView = view;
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
        SetXiaoYiPhoneNumDialog target = this.target;
        // Clearing target first makes a second unbind fail at once instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMark = null;
        target.btnSure = null;
        sureView.setOnClickListener(null);
        sureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
