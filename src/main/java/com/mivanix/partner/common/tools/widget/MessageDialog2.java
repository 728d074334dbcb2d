/*
 * Confirm/cancel message dialog built on dialog_message2. Unlike MessageDialog, it closes on an
 * outside touch. The constructor inflates, binds and sizes the window to three quarters of the
 * display width. Both buttons notify the optional listener, with -2 for cancel and -1 for confirm,
 * before dismissing.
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

public class MessageDialog2 extends Dialog {
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private DialogInterface.OnClickListener clickListener;

    public MessageDialog2(@NonNull Context context) {
        super(context, R.style.ClueDialog);
        setContentView(R.layout.dialog_message2);
        ButterKnife.bind(this);
        // Closing by an outside touch does not call clickListener, because only onViewClicked
        // invokes it.
        setCanceledOnTouchOutside(true);
        getWindow().setDimAmount(0.4f);
        Point point = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // e.g. a 1080 px wide display gives 810 px.
        params.width = point.x * 3 / 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setButtonClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        // Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.cancel:
                if (clickListener != null) {
                    clickListener.onClick(this, -2);
                }
                dismiss();
                break;
            case R.id.confirm:
                if (clickListener != null) {
                    // The listener runs before dismiss and receives -1 for confirm.
                    clickListener.onClick(this, -1);
                }
                dismiss();
                break;
        }
    }
}
