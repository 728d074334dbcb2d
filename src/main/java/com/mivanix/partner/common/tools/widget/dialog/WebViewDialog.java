/*
 * Shows a centered, wrap-content dialog whose whole content is a WebViewDialogLayout. The
 * constructors configure that layout with the text and the one-or-two-button flag, then hand its
 * button clicks either to the dialog itself, which dismisses on either button, or to a callback
 * supplied by the caller.
 */
package com.mivanix.partner.common.tools.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mivanix.partner.common.tools.widget.WebViewDialogLayout;

public class WebViewDialog extends Dialog implements WebViewDialogLayout.ClickCallBack {


    /**
     * Created in initView during construction, before any setter can run.
     */
    private WebViewDialogLayout layout;

    /**
     * @param text    文字
     * @param isOne   是否有一个按钮
     */
    public WebViewDialog(@NonNull Context context, String text, boolean isOne) {
        super(context);
        initView(text, isOne);
        // The dialog is its own callback, so both buttons lead to the dismiss() calls below.
        layout.setClickCallBack(this, this);
    }


    public WebViewDialog(@NonNull Context context, String text, boolean isOne, WebViewDialogLayout.ClickCallBack callBack) {
        super(context);
        initView(text, isOne);
        // The supplied callback gets the clicks in place of this dialog's own handlers; the dialog
        // is passed along so the callback can dismiss it.
        layout.setClickCallBack(callBack, this);

    }

    private void initView(String text, boolean isOne) {
        layout = new WebViewDialogLayout(getContext());
        layout.setConfirm(isOne);
        layout.setWebViewText(text);
        layout.bindWebViewClient();

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Wrap-content sizing, center gravity and a transparent background leave only the layout's
        // own drawing visible.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(layout);
    }

    /**
     * 设置按钮1的文字
     */
    public void setCancelText(String str1) {
        if (layout == null) {
            return;
        }
        layout.setTvCancelText(str1);
    }

    /**
     * 设置按钮2的文字
     */
    public void setSureText(String str2) {
        if (layout == null) {
            return;
        }
        layout.setTvSureText(str2);
    }


    @Override
    public void cancelOnClick(WebViewDialog dialog) {
        // Both handlers only dismiss; which button was pressed makes no difference here.
        dismiss();
    }

    @Override
    public void surelOnClick(WebViewDialog dialog) {
        dismiss();

    }
}
