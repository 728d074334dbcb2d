/*
 * Shows a full-width, centred dialog with its own enter animation and places a view supplied by
 * the caller inside a container from its layout. createDialog does everything in order: it sets
 * the content, shows the window, then adds the custom view.
 */
package com.mivanix.partner.widget;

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

public class DownAppearDialog extends Dialog {

    private Context mContext;
    private DownAppearDialog mDialog;
    private Window mWindow = null;

    //自定义内容视图
    private View mCustomView;
    //内容容器
    private LinearLayout layout_view;

    public DownAppearDialog(Context context, View customView) {
        super(context, R.style.ClueDialog);
        mContext = context;
        this. mCustomView = customView;
        mDialog = this;
        mWindow = mDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
    }

    public void createDialog() {
        mDialog.setContentView(R.layout.view_down_appear_dialog);

        // The dialog is shown before the custom view is attached, so that view appears in an
        // already visible window. A null custom view leaves the container empty.
        showDialog();

        layout_view = (LinearLayout) mWindow.findViewById(R.id.layout_view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mCustomView != null) {
            layout_view.addView(mCustomView, lp);
        }
    }

    /**
     * Each call re-reads the display metrics, so the window spans the full current screen width
     * before it is shown.
     */
    public void showDialog() {
        mWindow.setWindowAnimations(R.style.down_appear_dialog_anim);  //设置窗口弹出动画
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        wl.width = width;
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setAttributes(wl);

        show();
    }

}
