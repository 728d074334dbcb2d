/*
 * Plugin that checks whether the user has joined a discount activity and, if so, opens the
 * discount list for the conversation target. onClick keeps the target id and host activity in
 * fields, shows a loading dialog, and calls ImSendDiscountBll.checkJoinActivity with itself as
 * callback. onSuccess or onError closes the dialog. Then it opens ActivityDiscountListActivity,
 * shows a "no activity" toast, or shows the error text. The fields carry state from click to
 * callback, so a second click replaces them.
 */
package com.mivanix.partner.rongcould.plugin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.LoadingDialog2;
import com.mivanix.partner.cues_conversation.activity.ActivityDiscountListActivity;
import com.mivanix.partner.im.bll.ImSendDiscountBll;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class DiscountPlugin implements ImSendDiscountBll.CallBack, IPluginModule {
    /**
     * Set in onClick and read in onSuccess to start the list screen; kept across the asynchronous
     * check.
     */
    private FragmentActivity activity;
    private String targetId;
    private Dialog loadingDialog;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.icon_chat_activity);
    }

    @Override
    public String obtainTitle(Context context) {
        return "发送优惠";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        targetId = extension.getTargetId();
        activity = fragment.getActivity();
        // A detached fragment has no activity, so the method returns before any dialog is shown.
        if (activity == null) return;
        loadingDialog = new LoadingDialog2(activity);
        loadingDialog.show();
        UmengEventUtils.logUmengEvent(activity, "YiCheIMSendDiscountEnter");
        // The dialog is already showing at this point. With an empty targetId no callback runs,
        // so the dialog is dismissed here before returning without the check.
        if (TextUtils.isEmpty(targetId)) {
            Logger.d("targetId 获取失败");
            loadingDialog.dismiss();
            return;
        }
        // The panel collapses right after the check starts, while the dialog is still showing and
        // before any result arrives.
        ImSendDiscountBll.checkJoinActivity(this);
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public void onSuccess(Boolean join) {
        // The null check covers a callback that arrives without a dialog having been created.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (join) {
            if (activity == null | CommonUtils.isEmpty(targetId)) return;
            // The third argument, 1, is passed through to ActivityDiscountListActivity.start.
            ActivityDiscountListActivity.start(activity, targetId, 1);
        } else {
            ToastUtils.showToast("暂无优惠活动");
        }

    }

    @Override
    public void onError(int errorCode, String e) {
        if (loadingDialog != null) loadingDialog.dismiss();
        // The error text comes straight from ImSendDiscountBll.
        ToastUtils.showToast(e);
    }
}
