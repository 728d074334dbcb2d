/*
 * A chat settings menu whose View-taking click handlers open the auto-reply screen or the
 * quiet-hours screen.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.mine.activity.MessageFreeActivity;

/**
 * @description         账户消息  设置
 */
public class MessageSettingActivity extends BaseNetActivity{

    /**
     * Shared by every handler, so it holds only the most recently built intent.
     */
    private Intent intent ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_message_setting);
        initView();
    }
    @Override
    protected void initView() {
        super.initView();
        setVisible(true);
        setTitleVisible(true);
        setTitleName("聊天设置");
    }
    /**
     * Both auto-reply entries open AutoReplyActivity and differ only by the "type" extra: 0 here
     * and 1 in the offline handler.
     */
    public void onMsgOnLineClick(View view){
        intent = new Intent(this,AutoReplyActivity.class);
        intent.putExtra("type",0);
        startActivity(intent);
    }
    public void onMsgOffLineClick(View view){
        intent = new Intent(this,AutoReplyActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }
    public void onMsgFreeClick(View view){
        intent = new Intent(this,MessageFreeActivity.class);
        startActivity(intent);
    }
}
