/*
 * Rong IM conversation screen that shows messages through EpMessageListAdapter and hides the input
 * extension bar when the chat target id is listed in the comma-separated ChatWithoutKeyboardIMID
 * config value.
 */
package com.mivanix.partner.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.utils.ConfigDataUtil;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.EpMessageListAdapter;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class EpConversationFragment extends ConversationFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String targetId = getTargetId();
        // A missing or empty value leaves the bar visible; each id is compared exactly, so any
        // space left around a comma prevents a match.
        String ids = (String) ConfigDataUtil.getInstance().getConfigData().get("ChatWithoutKeyboardIMID");
        if (!TextUtils.isEmpty(ids)){
            String[] idStrs = ids.split(",");
            for (String id:idStrs){
                if (targetId.equals(id)){
                    ((RongExtension)view.findViewById(R.id.rc_extension)).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new EpMessageListAdapter(context);
    }
}
