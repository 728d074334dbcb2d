/*
 * Single-button dialog with a title, a message and a changeable label on its one button. Window
 * setup matches MessageDialog: dim 0.4, three quarters of the display width, content height, and
 * no closing on outside touches. Pressing the button reports -2 to the optional listener and then
 * dismisses.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;

public class MessageDialog1 extends Dialog {
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private DialogInterface.OnClickListener clickListener;

    public MessageDialog1(@NonNull Context context) {
        super(context, R.style.ClueDialog);
        setContentView(R.layout.dialog_message1);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.4f);
        Point point = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // e.g. a 1080 px wide display gives a dialog 810 px wide.
        params.width = point.x * 3 / 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Views are bound in the constructor, so these setters can run before show.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * Changes only the label; the button still reports -2 and dismisses.
     */
    public void setCancelText(String message) {
        tvCancel.setText(message);
    }

    public void setButtonClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        if (clickListener != null) {
            // Called before dismiss, with -2 as the button value.
            clickListener.onClick(this, -2);
        }
        dismiss();

    }

}
