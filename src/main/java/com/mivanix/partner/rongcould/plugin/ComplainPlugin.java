/*
 * Plugin that opens the complaint list screen for the conversation's target. onClick looks up the
 * locally stored IMConversation by IM id to choose a display name. It passes the target id and
 * that name as intent extras, then collapses the extension panel.
 */
package com.mivanix.partner.rongcould.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.cues_conversation.activity.ComplainListActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class ComplainPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {

        return ContextCompat.getDrawable(context, R.drawable.chat_complaints);
    }

    @Override
    public String obtainTitle(Context context) {
        return "投诉";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        String targetId = extension.getTargetId();
        // An empty target id is logged, and the panel stays open.
        if (TextUtils.isEmpty(targetId)) {
            Logger.d("targetId 获取失败");
            return;
        }
        IMConversation imConversation = ConversationDBUtil.getInstance().queryByImId(targetId);
        String targetName = "";
        if (imConversation != null) {
            // A card flag of 1 selects the card name, and any other value selects the nickname.
            // With no stored conversation the name stays "".
            targetName = imConversation.getIsCreateCard() == 1 ? imConversation.getCustomerCardName() : imConversation.getCustomerNickName();
        }
        Intent intent = new Intent(currentFragment.getActivity(), ComplainListActivity.class);
        // ComplainListActivity gets these under the keys "targetId" and "targetName".
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetName", targetName);
        currentFragment.startActivity(intent);
        extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
