/*
 * Abstract base for dialogs that size their own window from the screen. A subclass builds its
 * views in initViews, then ButterKnife binds this dialog, and the window is set to four fifths of
 * the screen width with a height taken from the ratio passed to the constructor. The binding made
 * in onCreate is released once, in dismiss.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivanix.partner.R;

public abstract class BaseSizedDialog extends Dialog {

    private Context mContext;
    /**
     * The window width is multiplied by this value to get the height: with 1.25 on a
     * 1080-pixel-wide screen, the width is 864 and the height is 1080.
     */
    private float widthRatio; //弹框高度与宽度之比
    private Unbinder unbinder;

    public BaseSizedDialog(@NonNull Context context,float wR) {
        super(context, R.style.RedEnveDialog);
        mContext = context;
        widthRatio = wR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after initViews, so any content view a subclass sets there is already in
        // place when ButterKnife looks up its views.
        initViews();
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        Point screenSize = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(screenSize);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = screenSize.x * 4/5;
        int height = (int)(lp.width * widthRatio);
        // If the ratio would make the dialog at least as tall as the screen, the height falls back
        // to four fifths of the screen height, whatever the ratio.
        if(height>=screenSize.y){
            height = screenSize.y * 4/5;
        }
        lp.height = height;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The unbinder is set in onCreate and cannot unbind twice, so it is used at most once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 初始化view
     */
    protected abstract void initViews();
}
