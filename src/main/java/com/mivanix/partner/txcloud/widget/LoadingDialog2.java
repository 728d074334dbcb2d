/*
 * Wraps a Dialog that shows a spinning image with a message line. createLoadingView must run
 * first, because it builds the dialog and looks up the message view; until then every other method
 * does nothing and isShowing returns false.
 */
package com.mivanix.partner.txcloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;

public class LoadingDialog2 {

    private Dialog mDialog;
    private TextView tvMsg;

    public void createLoadingView(Context context, String msg) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.layout_loading_progress, null);
        LinearLayout linearLayout = (LinearLayout) loadingView.findViewById(R.id.layout_progress);
        ImageView ivProgress = (ImageView) loadingView.findViewById(R.id.progress_img);
        tvMsg = (TextView) loadingView.findViewById(R.id.msg_tv);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.load_progress_animation);
        // The animation starts while the dialog is being built, so the image is already turning
        // when show is called.
        ivProgress.startAnimation(anim);
        mDialog = new Dialog(context, R.style.loading_dialog);
        // Back-press cannot close the dialog unless setCancelable is called later.
        mDialog.setCancelable(false);
        // The progress layout fills the dialog window, whose size and look come from the
        // loading_dialog style.
        mDialog.setContentView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }
    
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setMsg(String msg) {
        if (tvMsg == null) {
            return;
        }
        // A message view hidden with GONE is revealed here, so a layout that starts without text
        // still shows it once setMsg is called; INVISIBLE is left unchanged.
        if (tvMsg.getVisibility() == View.GONE) {
            tvMsg.setVisibility(View.VISIBLE);
        }
        tvMsg.setText(msg);
    }
}
