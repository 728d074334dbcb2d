/*
 * Shows a dimmed, full-width error dialog with a title and description, and closes it
 * automatically 3000 ms after construction. dismiss, whether called by the timer or elsewhere,
 * cancels any pending timer and releases the view bindings.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivanix.partner.R;

public class BuildCardFailedDialog extends Dialog {

    @BindView(R.id.error_description)
    TextView errorDescription;
    @BindView(R.id.error_title)
    TextView errorTitle;
    private Handler handler;
    private final Unbinder unbinder;

    public BuildCardFailedDialog(@NonNull Context context, String errorDescription, String errorTitle) {
        super(context, R.style.ClueDialog);
        setContentView(R.layout.build_cutomer_card_failed);
        // Needs the content view set first, since the bound views are looked up in the window; the
        // fields stay null until this line, so the setText calls must follow it.
        unbinder = ButterKnife.bind(this);
        getWindow().setDimAmount((float) 0.4);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.errorDescription.setText(errorDescription);
        this.errorTitle.setText(errorTitle);
        handler = new Handler();
        // The timer starts at construction, not when show() is called.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (handler != null) {
            // Clears the pending auto-dismiss, so a dismiss before 3 s stops it from firing later.
            handler.removeCallbacksAndMessages(null);
        }
        if (unbinder != null) {
            // The binding's unbind throws on a second call, so dismiss must not run twice.
            unbinder.unbind();
        }

    }
}
