/*
 * Adds a confirm-visit entry to the chat extension panel. A tap opens EditToStoreActivity for the
 * current conversation's target id and collapses the panel, following the same steps as
 * FastReplyPlugin.onClick. onActivityResult is empty because startActivity is used rather than a
 * start-for-result call.
 */
package com.mivanix.partner.rongcould.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.activity.EditToStoreActivity;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class ToStorePlugin implements IPluginModule {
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
        // An empty id only logs; no screen opens and the panel stays expanded.
        if (TextUtils.isEmpty(targetId)) {
            Logger.d("targetId 获取失败");
        } else {
            Intent intent = new Intent(currentFragment.getActivity(), EditToStoreActivity.class);
            // The opened activity reads the peer id from the "target_id" extra.
            intent.putExtra("target_id", targetId);
            currentFragment.startActivity(intent);
            // Runs only after startActivity, so the panel is hidden once the edit screen is on
            // top.
            extension.collapseExtension();
        }

    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
