/*
 * Builds a title-less dialog whose whole body is a layout chosen by the caller, and shows a text
 * string in that layout's dialog_content view. Each constructor calls super first. It then calls
 * initWindow, either directly or through setVerticalMargin, so the no-title feature is requested
 * before init calls setContentView. Finally init inflates the layout. Subclasses and callers can
 * later change the text or the background of the inflated root through the setters.
 */
package com.mivanix.partner.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivanix.partner.common.R;

/**
 * 自定义弹出框
 * 没有title
 *
 */
public abstract class CustomerDialogNoTitle extends Dialog {

    protected OnCloseListener onCloseListener;
    protected TextView contentText;
    protected View customView;
    private View contentView;

    /**
     * Handles only the first back-key event (repeat count 0) by returning true for it; the repeats
     * from a held key return false.
     */
    private DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0);

    public void setContent(String content) {
        contentText.setText(content);
    }

    public CustomerDialogNoTitle(Context context, int aboveTitle, float verticalMargin, String content) {
        super(context);
        setVerticalMargin(verticalMargin);
        init(context, aboveTitle, content);
    }

    public CustomerDialogNoTitle(Context context, int themeResId, int aboveTitle, float verticalMargin, String content) {
        super(context, themeResId);
        setVerticalMargin(verticalMargin);
        init(context, aboveTitle, content);
    }

    public CustomerDialogNoTitle(Context context, int aboveTitle, String content) {
        super(context);
        initWindow();
        init(context, aboveTitle, content);
    }

    public CustomerDialogNoTitle(Context context, int themeResId, int aboveTitle, String content) {
        super(context, themeResId);
        initWindow();
        init(context, aboveTitle, content);
    }

    //初始化dialog
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Requests no-title first, because requestWindowFeature must run before setContentView. It
     * then writes the margin, a fraction of the container height, into the window attributes and
     * sets them back, because editing the object from getAttributes alone does not change the
     * window.
     */
    private void setVerticalMargin(float verticalMargin) {
        initWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.verticalMargin = verticalMargin;
        getWindow().setAttributes(layoutParams);
    }

    private void init(Context context, int aboveTitle, String content) {
        try {
            // aboveTitle is the layout resource id, and that layout needs a TextView with id
            // dialog_content, because its text is set right after. Any exception in this block is
            // printed and caught, and construction still finishes.
            contentView = View.inflate(context, aboveTitle, null);
            setContentView(contentView);
            contentText = contentView.findViewById(R.id.dialog_content);
            contentText.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts on the inflated layout root, not on the dialog window, so the window area outside that
     * layout keeps its own background.
     */
    public void setContentBackgroundColor(@ColorInt int bgColor) {
        contentView.setBackgroundColor(bgColor);
    }

    public void setBackgroundResource(@DrawableRes int bgResId) {
        contentView.setBackgroundResource(bgResId);
    }

    public interface OnCloseListener {

        boolean onClose(CustomerDialogNoTitle dialog);

    }
}
