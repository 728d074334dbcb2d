/*
 * Progress dialog with a title, a message, a frame animation and one negative button, all built by
 * the constructor. show starts the animation together with the dialog, and dismiss stops it before
 * closing, so the two are meant to be used as a pair.
 */
package com.mivanix.partner.insurance.common.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.CommonDialog;

public class LoadingDialog implements BaseDialog {
    private Context context;
    private OnDialogListener listener;
    private CommonDialog dialog;
    private AnimationDrawable animationDrawable;

    private String title;
    private String content;

    /**
     * Fields are set before initDialog because it reads title and content.
     */
    public LoadingDialog(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
        initDialog(context);
    }

    @Override
    public void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_insu_loading, null, false);

        TextView tv_title = view.findViewById(R.id.dialog_title);
        TextView tv_content = view.findViewById(R.id.dialog_content);

        tv_title.setText(title);
        tv_content.setText(content);

        ImageView iv_animation = view.findViewById(R.id.iv_animation);
        // The ImageView in dialog_insu_loading must hold an AnimationDrawable; any other drawable
        // fails this cast while the dialog is being built.
        animationDrawable = (AnimationDrawable) iv_animation.getDrawable();

        TextView negative = view.findViewById(R.id.dialog_negative);
        negative.setOnClickListener(this::onNegativeClick);

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The negative button does not dismiss. The listener gets this dialog and decides what to do;
     * without a listener the click is ignored.
     */
    private void onNegativeClick(View view) {
        if (listener != null) {
            listener.onNegative(this);
        }
    }

    @Override
    public void show() {
        dialog.show();
        // Started after the dialog is shown, so the animation begins once the dialog is on screen.
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        animationDrawable.stop();
        dialog.dismiss();
    }

    public void setListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDialogListener {
        void onNegative(BaseDialog dialog);
    }
}
