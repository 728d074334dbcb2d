/*
 * Plugin that opens the quick-send screen for the current conversation. onClick logs an analytics
 * event, checks the target id, starts QuickReplySendActivity with that id, then collapses the
 * extension panel.
 */
package com.mivanix.partner.rongcould.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.cues_conversation.activity.QuickReplySendActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class QuickReplyPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_fastreply);
    }

    @Override
    public String obtainTitle(Context context) {
        return "快捷发送";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The event is logged before the target check, so taps without a target are still counted.
        UmengEventUtils.logUmengEvent(currentFragment.getActivity(), "YiChe-IM-ClickFastSendingButton");
        String targetId = extension.getTargetId();
        Logger.d("==========:" + targetId);
        // With an empty target, no screen opens and the panel stays expanded.
        if (TextUtils.isEmpty(targetId)) {
            Logger.d("targetId 获取失败");
            return;
        }
        Intent intent = new Intent(currentFragment.getActivity(), QuickReplySendActivity.class);
        // The key here is "target_id", unlike the "targetId" key used by ComplainPlugin.
        intent.putExtra("target_id", targetId);
        currentFragment.startActivity(intent);
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
