/*
 * Dialog that shows a view supplied by the caller inside a container layout, at full screen width,
 * with a window animation. initView does the whole setup: it sets the layout, calls showDialog to
 * apply the animation, width and gravity and show the dialog, and only then finds the container
 * and adds the custom view. Calling show on its own skips the layout and the custom view.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mivanix.partner.R;

/**
 * 自定义View弹出式 带动画
 *
 */
public class CustomViewDialog extends Dialog {

    private Context mContext;
    private CustomViewDialog self;
    private Window mWindow = null;
    private View mCustomView;
    //添加自定义View的父布局
    private LinearLayout customContainer;

    public CustomViewDialog(Context context, View customView) {
        super(context, R.style.ClueDialog);
        this.mContext = context;
        this.mCustomView = customView;
        self = this;
        // The window is fetched once here and reused by initView for the view lookup and by
        // showDialog for the attributes.
        mWindow = self.getWindow();
        mWindow.setGravity(Gravity.CENTER);
    }

    public void initView() {
        self.setContentView(R.layout.view_down_appear_dialog);
        showDialog();
        // The container is looked up after show, so the custom view is added to a dialog that is
        // already showing.
        customContainer = (LinearLayout) mWindow.findViewById(R.id.layout_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a null custom view, the dialog shows only the empty container layout.
        if (mCustomView != null) {
            customContainer.addView(mCustomView, layoutParams);
        }
    }

    public void showDialog() {
        //加载动画
        mWindow.setWindowAnimations(R.style.down_appear_dialog_anim);
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The width is the full display width in pixels; the height is left as the layout and the
        // style give it.
        layoutParams.width = dm.widthPixels;
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setAttributes(layoutParams);
        self.show();
    }

}
