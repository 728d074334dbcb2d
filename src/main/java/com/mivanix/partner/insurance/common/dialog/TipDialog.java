/*
 * Single-button notice dialog whose layout comes from a subclass; the constructor builds the
 * CommonDialog at once from the given title and content. An empty title hides the title view
 * instead of leaving a blank line. The neutral button only notifies the listener.
 */
package com.mivanix.partner.insurance.common.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.CommonDialog;

public abstract class TipDialog implements BaseDialog {
    private Context context;
    private OnDialogListener listener;
    private CommonDialog dialog;

    private String title;
    private String content;

    /**
     * title and content are stored first because initDialog, called last, reads both.
     */
    public TipDialog(Context context, String title, String content) {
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
        // A null or zero-length title hides the title view; any other text shows it.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_content.setText(content);

        TextView neutral = view.findViewById(R.id.dialog_neutral);
        neutral.setOnClickListener(this::onNeutralClick);

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * onNeutral carries no dialog, so a listener that wants to close it must keep its own
     * reference and call dismiss. The click alone leaves the dialog open.
     */
    private void onNeutralClick(View view) {
        if (listener != null) {
            listener.onNeutral();
        }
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
        void onNeutral();
    }
}
