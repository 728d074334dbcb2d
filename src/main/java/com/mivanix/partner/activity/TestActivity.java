/*
 * Message screen that connects to RongCloud IM with a fixed token string. It shows the
 * private-chat unread count in a TextView while it is open.
 */
package com.mivanix.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bll.UserBll;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

public class TestActivity extends BaseNetActivity implements IUnReadMessageObserver {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("消息");
        addContentView(R.layout.activity_test);
        String token = "YOUR_RONGCLOUD_TOKEN";
        UserBll.connect(TestActivity.this, token, null);
        // Only private conversations are counted toward the unread number.
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this,conversationTypes);
    }

    @Override
    protected void onDestroy() {
        // The observer is removed before the activity is destroyed, so it receives no count
        // updates after that.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        super.onDestroy();
    }

    @Override
    public void onCountChanged(int i) {
        // The view is looked up again on every change, so each new count is written straight into
        // the current layout.
        TextView tv = (TextView) findViewById(R.id.tv_unread_message);
        tv.setText("未读消息数："+i);
    }
}
