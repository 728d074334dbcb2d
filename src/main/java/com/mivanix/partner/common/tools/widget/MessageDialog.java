/*
 * Modal confirm/cancel dialog that shows one message and reports which button was pressed. The
 * constructor inflates the layout, binds views and sizes the window, so setMessage works any time
 * after construction. Each button notifies the optional listener and then dismisses the dialog.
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

public class MessageDialog extends Dialog {

    @BindView(R.id.tv_message)
    TextView tvMessage;

    private DialogInterface.OnClickListener clickListener;

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.ClueDialog);
        setContentView(R.layout.dialog_message);
        ButterKnife.bind(this);
        // Touches outside the window do not close it.
        setCanceledOnTouchOutside(false);
        // Dims the content behind the dialog to 40 percent.
        getWindow().setDimAmount(0.4f);
        Point point = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Three quarters of the display width; e.g. a 1080 px wide display gives 810 px.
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
        switch (view.getId()) {
            case R.id.cancel:
                if (clickListener != null) {
                    // The listener receives -2 for cancel and -1 for confirm, so one handler can
                    // tell the buttons apart; it runs before dismiss.
                    clickListener.onClick(this, -2);
                }
                dismiss();
                break;
            case R.id.confirm:
                if (clickListener != null) {
                    clickListener.onClick(this, -1);
                }
                dismiss();
                break;
        }
    }

}
