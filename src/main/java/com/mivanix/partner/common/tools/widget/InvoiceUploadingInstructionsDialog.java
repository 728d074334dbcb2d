/*
 * Shows a non-cancelable dialog with a title and description supplied by the caller, closed
 * through its button or a dismiss call. The constructor sets the content before binding, and
 * dismiss unbinds once.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;

public class InvoiceUploadingInstructionsDialog extends Dialog {

    private final Unbinder unbinder;
    @BindView(R.id.btn_i_know)
    Button btnIKnow;
    @BindView(R.id.instruction_description)
    TextView instructionDescription;
    @BindView(R.id.instruction_title)
    TextView instructionTitle;

    public InvoiceUploadingInstructionsDialog(@NonNull Context context, String instructionDescription, String instructionTitle) {
        super(context, R.style.ClueDialog);
        // Must come before ButterKnife.bind, which looks up the ids in this content.
        setContentView(R.layout.invoice_uploading_instructions);
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        window.setDimAmount((float) 0.4);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving full width and the content's height.
        layoutParams.width = -1;
        layoutParams.height = -2;
        this.instructionTitle.setText(instructionTitle);
        this.instructionDescription.setText(instructionDescription);
        setCancelable(false);
    }

    @OnClick(R.id.btn_i_know)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbind nulls btnIKnow, so a second dismiss skips unbinding instead of hitting the
        // already-cleared error.
        if (unbinder != null && btnIKnow != null) {
            unbinder.unbind();
        }
    }
}
