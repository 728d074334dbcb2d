/*
 * Two-button confirm dialog whose layout comes from a subclass. The constructor stores the title
 * and content, then builds the CommonDialog at once, so show and dismiss only toggle that
 * instance. The positive button calls the listener set through setListener; the negative button
 * dismisses.
 */
package com.mivanix.partner.insurance.common.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.CommonDialog;

public abstract class ConfirmDialog implements BaseDialog {
    private Context context;
    private OnDialogListener listener;
    private CommonDialog dialog;

    private String title;
    private CharSequence content;

    /**
     * Fields must be assigned before initDialog runs, since it reads title and content.
     * getLayoutId is also called here, before any subclass fields are set, so it must not depend
     * on them.
     */
    public ConfirmDialog(Context context, String title, CharSequence content) {
        this.context = context;
        this.title = title;
        this.content = content;
        initDialog(context);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);

        TextView tv_title = view.findViewById(R.id.dialog_title);
        TextView tv_content = view.findViewById(R.id.dialog_content);

        tv_title.setText(title);
        tv_content.setText(content);

        TextView positive = view.findViewById(R.id.dialog_positive);
        TextView negative = view.findViewById(R.id.dialog_negative);
        positive.setOnClickListener(this::onPositiveClick);
        negative.setOnClickListener(this::onCancelClick);

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The positive button does not dismiss. The listener receives this dialog and must call
     * dismiss itself; with no listener the click does nothing.
     */
    private void onPositiveClick(View view) {
        if (listener != null) {
            listener.onPositive(this);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    public void setListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDialogListener {
        void onPositive(BaseDialog dialog);
    }
}
