/*
 * Extension panel plugin for confirming a shop visit. It supplies its icon and title, and on tap
 * reads the conversation's target id and logs it.
 */
package com.mivanix.partner.rongcould.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class ConfirmShopPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {

        return ContextCompat.getDrawable(context, R.drawable.chat_toshop);
    }

    @Override
    public String obtainTitle(Context context) {
        return "确认到店";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        String targetId = extension.getTargetId();
        Logger.d("==========:" + targetId);
        // An empty target id is logged as a failure, and the method returns early.
        if (TextUtils.isEmpty(targetId)) {
            Logger.d("targetId 获取失败");
            return;
        }

    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
