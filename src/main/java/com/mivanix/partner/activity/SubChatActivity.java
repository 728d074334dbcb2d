/*
 * Shows a subscription chat page titled by the "title" query parameter of the launching Intent's
 * data URI. If that parameter is missing or empty, a fixed system-message title is used instead.
 */
package com.mivanix.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

/**
 * 订阅号主页
 */
public class SubChatActivity extends BaseNetActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sub_chat);
        String title = getIntent().getData().getQueryParameter("title");
        if (TextUtils.isEmpty(title)) {
            title = "系统消息";
        }
        setTitleName(title);
    }
}
