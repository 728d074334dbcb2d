/*
 * Adds a quick-message entry to the chat extension panel, shown with the camera drawable. A tap
 * opens FastReplySelectActivity for the current conversation's target id and then collapses the
 * panel. onActivityResult stays empty because the activity is started with startActivity, not for
 * a result.
 */
package com.mivanix.partner.rongcould.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.activity.FastReplySelectActivity;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class FastReplyPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return "快捷消息";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        String targetId = extension.getTargetId();
        Logger.d("==========:"+targetId);
        // With an empty id the tap only logs, and the panel stays open.
        if (TextUtils.isEmpty(targetId)){
            Logger.d("targetId 获取失败");
        }else{
            Intent intent = new Intent(currentFragment.getActivity(), FastReplySelectActivity.class);
            // The opened activity receives the peer id under the "target_id" extra key.
            intent.putExtra("target_id", targetId);
            currentFragment.startActivity(intent);
            // Collapsing after the launch hides the plugin panel, so the chat input is back to
            // normal when the user returns.
            extension.collapseExtension();
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
