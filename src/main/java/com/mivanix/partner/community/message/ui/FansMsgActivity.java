/*
 * Opens a screen with the activity_fans_message layout and shows the caller's title text in its
 * title bar.
 */
package com.mivanix.partner.community.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CommunityMsgTranslate;

/**
 * 新增粉丝列表
 */
@IntentSchemeTag(tagClass = CommunityMsgTranslate.class)
public class FansMsgActivity extends BaseUIActivity {
    /**
     * Puts the title under the "titleName" extra, the same key that onCreate reads back.
     */
    public static void launch(Context context, String titleName) {
        Intent intent = new Intent(context, FansMsgActivity.class);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch without the extra yields null here, which is passed to setTitleName unchanged.
        String titleName = getIntent().getStringExtra("titleName");
        setTitleName(titleName);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_message;
    }
}
